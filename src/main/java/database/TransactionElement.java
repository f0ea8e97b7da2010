/*
 * Coroutine context element that carries a ConnectionWrapper, so code running inside a transaction
 * can look up its connection in the context. All instances share one static Key. Because of that,
 * looking up the key returns this element, and adding another element with the same key replaces
 * it. The plus, fold, get and minusKey methods delegate to the standard Element defaults.
 */
package database;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionElement implements CoroutineContext.Element {

    /**
     * One static key for every instance, so a lookup with TransactionElement.key finds whichever
     * element is current in the context.
     */
    public static final Key key = new Key(null);

    public final ConnectionWrapper connectionWrapper;

    public static final class Key implements CoroutineContext.Key<TransactionElement> {

        /**
         * The marker parameter is unused; this constructor only calls the no-argument one.
         */
        public Key(DefaultConstructorMarker marker) {
            this();
        }

        public Key() {
        }
    }

    public TransactionElement(ConnectionWrapper connectionWrapper) {
        Intrinsics.checkNotNullParameter(connectionWrapper, "connectionWrapper");
        this.connectionWrapper = connectionWrapper;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    public final ConnectionWrapper getConnectionWrapper() {
        return this.connectionWrapper;
    }

    @Override
    public CoroutineContext.Key<TransactionElement> getKey() {
        return key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
