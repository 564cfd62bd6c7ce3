/*
 * Function reference to RegexMatch.next with arity one; invoke casts its argument to RegexMatch
 * and returns that match's next result. INSTANCE is the shared reference.
 */
package unnamed;

public final class MatchIteratorFunction extends FunctionRef implements CallbackHolder {

    public static final MatchIteratorFunction INSTANCE = new MatchIteratorFunction(1, RegexMatch.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public MatchIteratorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object match) {
        return ((RegexMatch) match).next();
    }
}
