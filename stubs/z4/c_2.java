// Stand-in for Kotlin's ContinuationImpl: a suspend function's frame, resumed through invokeSuspend.
package z4;

public abstract class c_2 {
    public final c_2 completion;

    public c_2(c_2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
