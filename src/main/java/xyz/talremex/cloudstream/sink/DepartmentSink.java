/*
 * Declares a Spring Cloud Stream binding whose subscribable input channel is registered under the
 * name departmentInput.
 */
package xyz.talremex.cloudstream.sink;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

public interface DepartmentSink {
    String INPUT = "departmentInput";

    @Input(DepartmentSink.INPUT)
    SubscribableChannel input();
}
