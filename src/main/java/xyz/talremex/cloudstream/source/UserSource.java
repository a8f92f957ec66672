/*
 * Declares a Spring Cloud Stream binding whose outgoing message channel is registered under the
 * name userOutput.
 */
package xyz.talremex.cloudstream.source;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

public interface UserSource {
    String OUTPUT = "userOutput";

    @Output(UserSource.OUTPUT)
    MessageChannel output();
}
