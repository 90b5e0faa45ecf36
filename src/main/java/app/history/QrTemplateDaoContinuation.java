package app.history;

public final class QrTemplateDaoContinuation extends La.c_2 {
    public HistoryRepository L$0;
    public int label;
    public final HistoryRepository host;
    public Object result;

    public QrTemplateDaoContinuation(HistoryRepository historyRepository, La.c_2 completion) {
        super(completion);
        this.host = historyRepository;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so removeDuplicateHistories continues
        // from label instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.host.removeDuplicateHistories(null, null, this);
    }
}
