/*
 * Declares a Spring Cloud Stream binding whose outgoing message channel is registered under the
 * single name departmentOutput.
 */
package xyz.talremex.cloudstream.source;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

public interface DepartmentSource {
    String OUTPUT = "departmentOutput";

    @Output(DepartmentSource.OUTPUT)
    MessageChannel output();
}
