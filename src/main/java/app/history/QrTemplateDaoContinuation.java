/*
 * Resumption state for HistoryRepository.removeDuplicateHistories: on resume it stores the
 * delivered result, sets the top bit of label, and re-enters that method with null arguments and
 * itself as the continuation.
 */
package app.history;

public final class QrTemplateDaoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HistoryRepository L$0;
    public int label;
    public final HistoryRepository host;
    public Object result;

    public QrTemplateDaoContinuation(HistoryRepository historyRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.host = historyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.removeDuplicateHistories(null, null, this);
    }
}
