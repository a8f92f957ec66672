/*
 * Declares a Spring Cloud Stream binding whose outgoing message channel is registered under the
 * name partyUserOutput.
 */
package xyz.talremex.cloudstream.source;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

public interface PartyUserSource {
    String OUTPUT = "partyUserOutput";

    @Output(PartyUserSource.OUTPUT)
    MessageChannel output();
}
