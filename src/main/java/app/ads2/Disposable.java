/*
 * Declares one no-argument, no-result dispose method for implementers to supply.
 */
package app.ads2;

public interface Disposable {
   void dispose();
}
