/*
 * Declares a Spring Cloud Stream binding whose subscribable input channel is registered under the
 * name companyInput.
 */
package xyz.talremex.cloudstream.sink;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

public interface CompanySink {
    String INPUT = "companyInput";

    @Input(CompanySink.INPUT)
    SubscribableChannel input();
}
