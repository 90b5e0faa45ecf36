/*
 * Continuation state for a suspending call into the owner's b. When resumed, k stores the result
 * in H, sets the sign bit of M, and calls b again with null and this object.
 */
package S3;

public final class j extends La.c_2
{
    public Object H;
    public int M;
    public final l_2 L;
    
    public j(final l_2 owner, final La.c_2 completion) {
        super(completion);
        this.L = owner;
    }
    
    @Override
    public final Object k(final Object result) {
        this.H = result;
        // mark the label so the suspended call resumes
        this.M |= Integer.MIN_VALUE;
        return this.L.b(null, this);
    }
}
