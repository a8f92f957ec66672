/*
 * Starts the application, publishes one message per requested action on the user source channel
 * with the action in a header, and waits for the user sink's input channel to finish that many
 * sends before closing the context. Listeners are chosen by their condition on that header and
 * print the payload; only CREATE, DELETE and EDIT have handlers here, so an UPDATE message matches
 * no listener in this class.
 */
package xyz.talremex.cloudstream.example;

import java.util.concurrent.*;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.stream.annotation.*;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.messaging.*;
import org.springframework.messaging.support.*;
import xyz.talremex.cloudstream.enums.ActionEnum;
import xyz.talremex.cloudstream.sink.UserSink;
import xyz.talremex.cloudstream.source.UserSource;

// Sends one message per action named on the command line; each handler prints what it takes.
@SpringBootApplication
@EnableBinding({UserSource.class, UserSink.class})
public class ExampleApplication {

    public static void main(String[] args) throws InterruptedException {
        // Without arguments the four default actions are sent, so the latch below starts at 4.
        String[] actions = args.length > 0 ? args : new String[] {"CREATE", "EDIT", "UPDATE", "DELETE"};
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
        CountDownLatch handled = new CountDownLatch(actions.length);
        ((InterceptableChannel) context.getBean(UserSink.class).input()).addInterceptor(new ChannelInterceptor() {
            @Override
            public void afterSendCompletion(Message<?> message, MessageChannel channel, boolean sent, Exception ex) {
                handled.countDown();
            }
        });
        MessageChannel output = context.getBean(UserSource.class).output();
        for (String action : actions) {
            output.send(MessageBuilder.withPayload("user " + action).setHeader(ActionEnum.ACTION_TAG, action).build());
        }
        // Closing follows either when the count reaches zero or when 10 seconds pass, whichever
        // comes first.
        handled.await(10, TimeUnit.SECONDS);
        context.close();
    }

    @StreamListener(target = UserSink.INPUT, condition = ActionEnum.CREATE_CONDITION)
    public void create(String payload) {
        System.out.println("CREATE handler: " + payload);
    }

    @StreamListener(target = UserSink.INPUT, condition = ActionEnum.DELETE_CONDITION)
    public void delete(String payload) {
        System.out.println("DELETE handler: " + payload);
    }

    @StreamListener(target = UserSink.INPUT, condition = ActionEnum.EDIT_CONDITION)
    public void edit(String payload) {
        System.out.println("EDIT handler: " + payload);
    }
}
