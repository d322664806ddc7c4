/*
 * Lets a subscriber cancel delivery or ask for a count of further items.
 */
package an;

public interface Subscription {

    void cancel();

    void request(long downloadMessages);
}
