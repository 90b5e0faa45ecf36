/*
 * Continuation state for a suspending call into the owner's a. When resumed, k stores the result
 * in Q, sets the sign bit of X, and calls a again with this object, leaving H, L and M unchanged.
 */
package S3;

public final class k_2 extends La.c_2
{
    public l_2 H;
    public R3.i_2 L;
    public Object M;
    public Object Q;
    public int X;
    public final l_2 S;
    
    public k_2(final l_2 owner, final La.c_2 completion) {
        super(completion);
        this.S = owner;
    }
    
    @Override
    public final Object k(final Object result) {
        this.Q = result;
        // mark the label so the suspended call resumes
        this.X |= Integer.MIN_VALUE;
        return this.S.a(this);
    }
}
