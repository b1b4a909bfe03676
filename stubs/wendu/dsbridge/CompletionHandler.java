// Stand-in for DSBridge (wendu.dsbridge, not on Maven Central): the answer channel of an asynchronous JS call.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /** Answers the call and ends it. */
    void complete(T retValue);

    /** Ends the call without a value. */
    void complete();

    /** Sends a value and keeps the call open (progress). */
    void setProgressData(T value);
}
