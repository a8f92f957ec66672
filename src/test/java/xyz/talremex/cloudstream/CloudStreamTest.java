/*
 * Spring Boot tests that run the user, org, company, department and party-user source and sink
 * bindings on the test binder. Handlers in the nested configuration append a marker to the static
 * list got, which receive and routeByAction clear before sending and then compare in send order;
 * publish reads outbound messages back through OutputDestination instead. The last two tests also
 * check that each ActionEnum constant has a matching condition constant.
 */
package xyz.talremex.cloudstream;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.*;
import org.springframework.cloud.stream.annotation.*;
import org.springframework.cloud.stream.binder.test.*;
import org.springframework.context.annotation.Import;
import org.springframework.messaging.Message;
import org.springframework.messaging.support.MessageBuilder;
import xyz.talremex.cloudstream.enums.ActionEnum;
import xyz.talremex.cloudstream.sink.*;
import xyz.talremex.cloudstream.source.*;

@SpringBootTest(classes = CloudStreamTest.Service.class)
class CloudStreamTest {
    /**
     * Static and shared by every test, so tests that assert on it clear it first; entries are
     * appended in the order the listeners run.
     */
    static final List<String> got = new ArrayList<>();

    @EnableAutoConfiguration
    @Import(TestChannelBinderConfiguration.class)
    @EnableBinding({UserSource.class, OrgSource.class, CompanySource.class, DepartmentSource.class, PartyUserSource.class,
            UserSink.class, OrgSink.class, CompanySink.class, DepartmentSink.class, PartyUserSink.class})
    static class Service {
        // Only the user input has header-based routing; the other four listeners take every
        // message on their channel.
        @StreamListener(target = UserSink.INPUT, condition = ActionEnum.CREATE_CONDITION)
        public void create(String p) { got.add("CREATE"); }
        @StreamListener(target = UserSink.INPUT, condition = ActionEnum.DELETE_CONDITION)
        public void delete(String p) { got.add("DELETE"); }
        @StreamListener(OrgSink.INPUT)
        public void org(String p) { got.add(OrgSink.INPUT); }
        @StreamListener(CompanySink.INPUT)
        public void company(String p) { got.add(CompanySink.INPUT); }
        @StreamListener(DepartmentSink.INPUT)
        public void department(String p) { got.add(DepartmentSink.INPUT); }
        @StreamListener(PartyUserSink.INPUT)
        public void partyUser(String p) { got.add(PartyUserSink.INPUT); }
    }

    @Autowired InputDestination input;

    /**
     * Builds a message with payload p and the given action in the header that the listener
     * conditions read.
     */
    static Message<String> message(String action) {
        return MessageBuilder.withPayload("p").setHeader(ActionEnum.ACTION_TAG, action).build();
    }

    /**
     * Reads the static String field named after the constant plus _CONDITION; get(null) works
     * because the field is static, and a missing field throws NoSuchFieldException, which fails
     * the calling test.
     */
    static String condition(ActionEnum action) throws Exception {
        return (String) ActionEnum.class.getField(action + "_CONDITION").get(null);
    }

    @Test
    void publish(@Autowired OutputDestination output, @Autowired UserSource user, @Autowired OrgSource org,
            @Autowired CompanySource company, @Autowired DepartmentSource department, @Autowired PartyUserSource partyUser) {
        Map.of(UserSource.OUTPUT, user.output(), OrgSource.OUTPUT, org.output(), CompanySource.OUTPUT, company.output(),
                DepartmentSource.OUTPUT, department.output(), PartyUserSource.OUTPUT, partyUser.output())
            .forEach((name, channel) -> {
                // Each channel is sent an EDIT message and read back from the destination named
                // after it within 1000 ms; the payload arrives as bytes, hence the String
                // conversion.
                channel.send(message("EDIT"));
                Message<byte[]> m = output.receive(1000, name);
                assertEquals("p", new String(m.getPayload()));
                assertEquals("EDIT", m.getHeaders().get(ActionEnum.ACTION_TAG));
            });
    }

    @Test
    void receive() {
        got.clear();
        List.of(OrgSink.INPUT, CompanySink.INPUT, DepartmentSink.INPUT, PartyUserSink.INPUT, UserSink.INPUT)
            .forEach(name -> input.send(message("CREATE"), name));
        // The expected order equals the send order, so it relies on each send being handled before
        // the next; only the user input's CREATE message adds the action name rather than the
        // channel name.
        assertEquals(List.of(OrgSink.INPUT, CompanySink.INPUT, DepartmentSink.INPUT, PartyUserSink.INPUT, "CREATE"), got);
    }

    @Test
    void routeByAction() throws Exception {
        got.clear();
        // UPDATE matches neither condition in Service, so the expected list is DELETE then CREATE.
        List.of("DELETE", "UPDATE", "CREATE").forEach(action -> input.send(message(action), UserSink.INPUT));
        assertEquals(List.of("DELETE", "CREATE"), got);
        for (ActionEnum action : ActionEnum.values()) {
            // Each condition constant must equal CONDATION_EXPRESSION formatted with the header
            // name and the constant; for example, the one for DELETE is formatted with ACTION_TAG
            // and DELETE.
            assertEquals(condition(action), String.format(ActionEnum.CONDATION_EXPRESSION, ActionEnum.ACTION_TAG, action));
        }
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void buildConditions(CapturedOutput out) throws Exception {
        // Standard output is captured, and every constant must appear as a printed public static
        // final declaration whose quoted value equals its current condition constant.
        ActionEnum.buildConditions();
        for (ActionEnum action : ActionEnum.values()) {
            assertTrue(out.getOut().contains("public static final String " + action + "_CONDITION = \"" + condition(action) + "\";"));
        }
    }
}
