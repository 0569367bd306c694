/*
 * Connects a MessageHandler implementation to two channels of a BinaryMessenger. setUp registers
 * one callback per channel; each calls the matching interface method and always answers through
 * the reply. The toggle callback casts the incoming message to FlagMessage, while the isEnabled
 * callback ignores it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.util.Log;

import engine.BinaryMessenger;

/**
 * The toggle and isEnabled messages of the wake-lock channel. Replies are a one-element list
 * holding the result, or on failure a list of the exception's class name, message and stack trace.
 */
public interface MessageHandler {

    void handleMessage(FlagMessage msg) throws Exception;

    BooleanResult isEnabled() throws Exception;

    final class Companion {

        static final String TOGGLE_CHANNEL = "wakelock.toggle";
        static final String IS_ENABLED_CHANNEL = "wakelock.isEnabled";

        private Companion() {
        }

        /**
         * Sets the handlers of both messages on the messenger; a null handler clears them.
         */
        public static void setUp(BinaryMessenger messenger, final MessageHandler api) {
            // A null api unregisters both channels instead of installing callbacks.
            if (api == null) {
                messenger.setMessageHandler(TOGGLE_CHANNEL, null);
                messenger.setMessageHandler(IS_ENABLED_CHANNEL, null);
                return;
            }
            messenger.setMessageHandler(TOGGLE_CHANNEL, new BinaryMessenger.MessageHandler() {
                @Override
                public void onMessage(Object message, BinaryMessenger.Reply reply) {
                    List<Object> wrapped;
                    try {
                        // A message that is not a FlagMessage throws ClassCastException here,
                        // which the catch below turns into an error reply.
                        api.handleMessage((FlagMessage) message);
                        // Success with no value is a one-element list holding null, keeping the
                        // reply shape the same as isEnabled.
                        wrapped = Collections.singletonList(null);
                    } catch (Throwable exception) {
                        wrapped = wrapError(exception);
                    }
                    reply.reply(wrapped);
                }
            });
            messenger.setMessageHandler(IS_ENABLED_CHANNEL, new BinaryMessenger.MessageHandler() {
                @Override
                public void onMessage(Object message, BinaryMessenger.Reply reply) {
                    List<Object> wrapped;
                    try {
                        wrapped = Collections.<Object>singletonList(api.isEnabled());
                    } catch (Throwable exception) {
                        wrapped = wrapError(exception);
                    }
                    reply.reply(wrapped);
                }
            });
        }

        /**
         * Three elements: the simple class name, such as "IllegalStateException", the message,
         * which may be null, and the full stack trace as text.
         */
        static List<Object> wrapError(Throwable exception) {
            return Arrays.<Object>asList(exception.getClass().getSimpleName(), exception.getMessage(),
                    Log.getStackTraceString(exception));
        }
    }
}
