/*
 * Adapts one Kotlin one-argument function to the RxJava Predicate, Consumer and Function
 * interfaces, and the kind fixed at construction picks a branch in each method. Every branch
 * passes its input unchanged to the wrapped function. The branches differ only in what happens to
 * the result: test unboxes it to boolean, accept discards it, and apply casts it to a type chosen
 * by kind.
 */
package app.actions;

import com.vanniktech.feature.billing.Billing;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class ActionAdapter implements Predicate, Consumer, Function {
  /**
   * Each method switches on kind separately, so a kind with no case label in a method goes to that
   * method's default branch.
   */
  public final int kind;
  public final Function1 action;

  public ActionAdapter(int type, Function1 itemDownload) {
    this.kind = type;
    this.action = itemDownload;
  }

  @Override
  public boolean test(Object o) {
    // Both branches behave the same. A null result fails when unboxed to boolean, and a
    // non-Boolean result fails the cast.
    switch(this.kind) {
      case 3:
        Object icon = o;
        return (boolean) action.invoke(icon);
      default:
        Object cursor = o;
        return (boolean) action.invoke(cursor);
    }
  }

  @Override
  public void accept(Object o) {
    switch(this.kind) {
      case 0: {
        Object prefix = o;
        action.invoke(prefix);
        break;
      }
      case 1: {
        Object trigger = o;
        action.invoke(trigger);
        break;
      }
      case 5: {
        Object entity = o;
        action.invoke(entity);
        break;
      }
      case 7: {
        Object networkPreference = o;
        action.invoke(networkPreference);
        break;
      }
      case 8: {
        Object throwable = o;
        action.invoke(throwable);
        break;
      }
      case 9: {
        Object networkPreference = o;
        action.invoke(networkPreference);
        break;
      }
      default: {
        Object throwable = o;
        action.invoke(throwable);
      }
    }
  }

  @Override
  public Object apply(Object o) {
    // Kind 2 casts to ObservableSource, kind 4 to Billing.PurchaseState, kind 6 returns the result
    // uncast, and any other kind casts to String. A result of the wrong type throws
    // ClassCastException at the cast.
    switch(this.kind) {
      case 2: {
        Object throwable = o;
        return (ObservableSource) action.invoke(throwable);
      }
      case 4: {
        Object purchaseStateJson = o;
        return (Billing.PurchaseState) action.invoke(purchaseStateJson);
      }
      case 6: {
        Object throwable = o;
        return action.invoke(throwable);
      }
      default: {
        Object prefix = o;
        return (String) action.invoke(prefix);
      }
    }
  }
}
