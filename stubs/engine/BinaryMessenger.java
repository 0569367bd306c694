// Stand-in for the engine host's messenger: the real host cannot be had here. Messages pass as
// objects; there is no byte codec.
package engine;

import java.util.HashMap;
import java.util.Map;

/** Delivers each message to the handler set for its channel name and hands the reply back. */
public class BinaryMessenger {

  /** Receives the messages sent on one channel. */
  public interface MessageHandler {
    void onMessage(Object message, Reply reply);
  }

  /** Takes the reply to one message. */
  public interface Reply {
    void reply(Object reply);
  }

  private final Map<String, MessageHandler> handlers = new HashMap<>();

  /** Sets the handler for a channel; null removes it. */
  public synchronized void setMessageHandler(String channel, MessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /** Sends a message on a channel; with no handler set there, the reply is null. */
  public void send(String channel, Object message, Reply reply) {
    MessageHandler handler;
    synchronized (this) {
      handler = handlers.get(channel);
    }
    if (handler == null) {
      reply.reply(null);
    } else {
      handler.onMessage(message, reply);
    }
  }
}
