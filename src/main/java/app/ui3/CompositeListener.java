/*
 * Passes each event to a list of U7_2 listeners, which starts with one c8_2 built from the given
 * context and settings.
 */
package app.ui3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeListener implements U7_2 {
    public final ArrayList listeners;

    public CompositeListener(Context context, T7_2 settings) {
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        arrayList.add(new c8_2(context, settings));
    }

    @Override // app.ui3.U7_2
    public final void a(A0.l_2 event) {
        // Listeners get the event in list order, the c8_2 first.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            U7_2 listener = (U7_2) it.next();
            listener.a(event);
        }
    }
}
