// Stand-in for the engine host's activity lifecycle callbacks: the real host cannot be had here.
package activity;

/** A plugin told when an activity is attached to or detached from the engine. */
public interface ActivityAware {

  void onAttachedToActivity(ActivityBinding binding);

  void onDetachedFromActivityForConfigChanges();

  void onReattachedToActivityForConfigChanges(ActivityBinding binding);

  void onDetachedFromActivity();
}
