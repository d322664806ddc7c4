/*
 * Wraps one Kotlin one-argument function so that a single object can act as an RxJava Predicate,
 * Consumer or Function, with kind choosing the branch. Every branch forwards the input untouched.
 * Each method switches on kind on its own, and kinds without a case label in that method use its
 * default branch.
 */
package app.actions;

import com.vanniktech.feature.billing.Billing;

import kotlin.Unit;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Same shape as ActionAdapter. test must yield a Boolean, accept discards the result, and apply
 * casts it to the type for the kind.
 */
public final class CallbackAdapter implements Function, Predicate, Consumer {
  /**
   * Example: kind 3 has a case only in apply; through test or accept it still works, via their
   * default branches.
   */
  public final int kind;
  public final Function1 callback;

  public CallbackAdapter(int type, Function1 callback) {
    this.kind = type;
    this.callback = callback;
  }

  @Override
  public boolean test(Object o) {
    // Case 0 and the default are identical. A null or non-Boolean result fails when unboxed to
    // boolean.
    switch(this.kind) {
      case 0:
        Object current = o;
        return (boolean) callback.invoke(current);
      default:
        Object cursor = o;
        return (boolean) callback.invoke(cursor);
    }
  }

  @Override
  public void accept(Object o) {
    switch(this.kind) {
      case 1: {
        Object trigger = o;
        callback.invoke(trigger);
        break;
      }
      case 2: {
        Object query = o;
        callback.invoke(query);
        break;
      }
      case 5: {
        Object entity = o;
        callback.invoke(entity);
        break;
      }
      case 7: {
        Object id = o;
        callback.invoke(id);
        break;
      }
      case 9: {
        Object throwable = o;
        callback.invoke(throwable);
        break;
      }
      case 11: {
        Object result = o;
        callback.invoke(result);
        break;
      }
      default: {
        Object throwable = o;
        callback.invoke(throwable);
      }
    }
  }

  @Override
  public Object apply(Object o) {
    // Kinds 3, 8 and 12 cast to ObservableSource, kind 4 to Billing.PurchaseState, kinds 6 and 10
    // to String, and any other kind to Unit. A result of another type throws ClassCastException.
    switch(this.kind) {
      case 3: {
        Object throwable = o;
        return (ObservableSource) callback.invoke(throwable);
      }
      case 4: {
        Object purchaseStateJson = o;
        return (Billing.PurchaseState) callback.invoke(purchaseStateJson);
      }
      case 6: {
        Object file = o;
        return (String) callback.invoke(file);
      }
      case 8: {
        Object throwable = o;
        return (ObservableSource) callback.invoke(throwable);
      }
      case 10: {
        Object json = o;
        return (String) callback.invoke(json);
      }
      case 12: {
        Object prefix = o;
        return (ObservableSource) callback.invoke(prefix);
      }
      default: {
        Object prefix = o;
        return (Unit) callback.invoke(prefix);
      }
    }
  }
}
