/*
 * Declares a Spring Cloud Stream binding whose subscribable input channel is registered under the
 * name userInput.
 */
package xyz.talremex.cloudstream.sink;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

public interface UserSink {
    String INPUT = "userInput";

    @Input(UserSink.INPUT)
    SubscribableChannel input();
}
