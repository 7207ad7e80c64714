/*
 * Routes a tap on a span of text to an accessibility action: onClick packs this span's id into a
 * Bundle and asks the host's node info to perform the stored action id with that Bundle.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityActionHost host;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, AccessibilityActionHost host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // The span id travels under this key, so the performed action can tell which clickable
        // span was tapped.
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.nodeInfo.performAction(actionId, args);
    }
}
