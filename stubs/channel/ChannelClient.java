// Stand-in for the engine host's method channel: the real host cannot be had here.
package channel;

import java.util.Arrays;
import java.util.Collections;

import engine.BinaryMessenger;

/**
 * A named channel on a messenger that hands each MethodCall to its handler. Replies go back as a
 * one-element list for success, a list of code, message and details for an error, and null for a
 * method not implemented.
 */
public class ChannelClient {

  /** Answers the method calls of a channel. */
  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ResultSink result);
  }

  /** Takes the one answer to a method call. */
  public interface ResultSink {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  private final BinaryMessenger messenger;
  private final String name;

  public ChannelClient(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  /** Sets the handler for this channel's calls; null removes it. */
  public void setMethodCallHandler(final MethodCallHandler handler) {
    if (handler == null) {
      messenger.setMessageHandler(name, null);
      return;
    }
    messenger.setMessageHandler(name, new BinaryMessenger.MessageHandler() {
      @Override
      public void onMessage(Object message, final BinaryMessenger.Reply reply) {
        handler.onMethodCall((MethodCall) message, new ResultSink() {
          @Override
          public void success(Object result) {
            reply.reply(Collections.singletonList(result));
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(Arrays.asList(errorCode, errorMessage, errorDetails));
          }

          @Override
          public void notImplemented() {
            reply.reply(null);
          }
        });
      }
    });
  }
}
