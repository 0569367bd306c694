/*
 * Unit queued in a ListenerQueue, which receives the finished task through dispatch.
 */
package tasks;

interface ListenerEntry<TResult> {

    void dispatch(Task task);
}
