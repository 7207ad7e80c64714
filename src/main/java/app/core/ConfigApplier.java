/*
 * Adapts one wrapped object to several callback interfaces, and each callback casts target to the
 * type it needs. Through d_5, kind 1 routes per-key JSON objects to handlers held in two maps, and
 * any other kind runs a flag-gated call. f and zza_2 swap or clear the C field of an nc1 under
 * that nc1's lock. zza_3 groups registry entries by name and combines one source.b result per
 * group and per extra entry.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdPayload;
import app.ads.AdReceiver;
import app.ads.AdsSettings;

import com.google.android.gms.internal.ads.an1;
import com.google.android.gms.internal.ads.b02;
import com.google.android.gms.internal.ads.bh1;
import com.google.android.gms.internal.ads.cd1;
import com.google.android.gms.internal.ads.cl;
import com.google.android.gms.internal.ads.dn0;
import com.google.android.gms.internal.ads.dq1;
import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.el1;
import com.google.android.gms.internal.ads.fc1;
import com.google.android.gms.internal.ads.gc1;
import com.google.android.gms.internal.ads.hm0;
import com.google.android.gms.internal.ads.ic1;
import com.google.android.gms.internal.ads.ir;
import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.j22;
import com.google.android.gms.internal.ads.ji0;
import com.google.android.gms.internal.ads.ki0;
import com.google.android.gms.internal.ads.nc1;
import com.google.android.gms.internal.ads.p12;
import com.google.android.gms.internal.ads.sf1;
import com.google.android.gms.internal.ads.uk0;
import com.google.android.gms.internal.ads.xo1;
import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.internal.ads.ym1;
import com.google.android.gms.internal.ads.yy1;
import com.google.android.gms.internal.ads.zw1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Wraps a target object; the kind selects what the callbacks do with it.
 * Created without arguments, it keeps child view visibilities by view id.
 */
public final class ConfigApplier implements xo1, cd1, p12, el1 {
    /**
     * A value of 1 selects the per-key branch of d_5; the other methods ignore it.
     */
    public final int kind;
    /**
     * Its type must match the callbacks used, e.g. nc1 for f and zza_2 or bh1 for zza_3; a
     * mismatch throws ClassCastException at the cast.
     */
    public Object target;

    public ConfigApplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Searches the whole subtree for each saved id and skips ids that are not found. Any exception
     * is printed so the later entries are still applied.
     */
    public void restoreVisibilities(ViewGroup viewGroup){
        for (Map.Entry<Integer, Integer> entry : ((Map<Integer, Integer>) target).entrySet()){
            int childRes = entry.getKey();
            int childVis = entry.getValue();
            try{
                View child = viewGroup.findViewById(childRes);
                if (child == null) continue;
                child.setVisibility(childVis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only direct children are recorded. Children sharing an id, including those with none, keep
     * the last child's visibility, and entries from earlier saves are not cleared.
     */
    public void saveVisibilities(ViewGroup viewGroup){
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            ((Map<Integer, Integer>) target).put(child.getId(), child.getVisibility());
        }
    }

    @Override
    public Object d_5(Object ad) {
        switch (this.kind) {
            case 1: {
                dn0 lv = (dn0) target;
                an1 bn = (an1) ad;
                cl pd = lv.d;
                Objects.requireNonNull(pd);
                // A key found in pd.a gets the raw JSONObject; otherwise a key found in pd.b gets
                // a flat string map. Keys in neither map are skipped, and a key in both goes only
                // to pd.a.
                for (ym1 d2 : (List<ym1>) bn.b.b) {
                    String str = d2.a;
                    if (((Map) pd.a).containsKey(str)) {
                        ((ki0) ((Map) pd.a).get(str)).e(d2.b);
                        continue;
                    }
                    if (!((Map) pd.b).containsKey(str)) continue;
                    ji0 ji02 = (ji0) ((Map) pd.b).get(str);
                    JSONObject jSONObject = d2.b;
                    // Every value becomes text: {w:3, o:{k:1}} gives w → 3 and o → its JSON text.
                    HashMap hashMap = new HashMap();
                    Iterator<String> iterator = jSONObject.keys();
                    while (iterator.hasNext()) {
                        String second = iterator.next();
                        String opt = jSONObject.optString(second);
                        if (opt == null) continue;
                        hashMap.put(second, opt);
                    }
                    ji02.a(hashMap);
                }
                return bn;
            }
            default: {
                dq1 zv = (dq1) target;
                // The call runs only while is.c.e() yields true; ad is returned unchanged either
                // way.
                if ((Boolean) is.c.e()) {
                    zv.d();
                }
                return ad;
            }
        }
    }

    /**
     * Runs under the nc1's monitor, which zza_2 also takes. a() runs on the old C, if there is
     * one, before the new value is stored and b() is run on it.
     */
    @Override
    public void f(Object object) {
        uk0 uk2 = (uk0) object;
        synchronized ((nc1) this.target) {
            hm0 current = ((nc1) this.target).C;
            if (current != null) {
                current.a();
            }
            ((nc1) this.target).C = uk2;
            ((nc1) this.target).C.b();
            return;
        }
    }

    @Override
    public j22 zza_3() {
        bh1 source = (bh1) this.target;
        xq lowercaseFlag = dr.G7;
        AdsSettings settings = AdsSettings.instance;
        String innerKey;
        // Locale.ROOT keeps the lowercasing independent of the device locale; the fallback key
        // below follows the same flag.
        if ((Boolean) settings.flags.get(lowercaseFlag)) {
            innerKey = source.e.f.toLowerCase(Locale.ROOT);
        } else {
            innerKey = source.e.f;
        }
        fc1 registry = source.c;
        String outerKey = source.h;
        yy1 grouped;
        synchronized (registry) {
            // An empty key, an unknown outer key, or no list under either inner key gives b02.B.
            if (!TextUtils.isEmpty(outerKey) && !TextUtils.isEmpty(innerKey)) {
                Map map = (Map) registry.c.get(outerKey);
                if (map == null) {
                    grouped = b02.B;
                } else {
                    List list = (List) map.get(innerKey);
                    if (list == null) {
                        // Tried only when innerKey has no list: zw1.a derives another key from
                        // registry.e and both keys.
                        String fallbackKey = zw1.a(registry.e, innerKey, outerKey);
                        list = (List) map.get(((Boolean) settings.flags.get(lowercaseFlag)).booleanValue() ? fallbackKey.toLowerCase(Locale.ROOT) : fallbackKey);
                    }
                    if (list == null) {
                        grouped = b02.B;
                    } else {
                        // Groups values by gc1 name and keeps duplicates: (n,x), (m,y), (n,z) give
                        // n → [x, z] and m → [y]. The order of names is not kept.
                        HashMap byName = new HashMap<>();
                        for (gc1 gc : (List<gc1>) list) {
                            String name = gc.a;
                            if (!byName.containsKey(name)) {
                                byName.put(name, new ArrayList<>());
                            }
                            ((List) byName.get(name)).add(gc.b);
                        }
                        grouped = yy1.b(byName);
                    }
                }
            } else {
                grouped = b02.B;
            }
        }
        ArrayList arrayList = new ArrayList<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) grouped.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // The sub-bundle stored under the group name, or null when H is null or lacks that
            // name.
            Bundle bundle = source.e.d.H;
            arrayList.add(source.b(key, value, bundle != null ? bundle.getBundle(key) : null, true, true));
        }
        fc1 fc2 = source.c;
        yy1 yy12;
        // fc2.b is read under the registry lock, while all source.b calls run outside it.
        synchronized (fc2) {
            yy12 = yy1.b(fc2.b);
        }
        Iterator iterator = yy12.entrySet().iterator();
        while (iterator.hasNext()) {
            ic1 ic12 = (ic1) ((Map.Entry) iterator.next()).getValue();
            String string7 = ic12.a;
            Bundle bundle = source.e.d.H;
            Bundle bundle3 = bundle != null ? bundle.getBundle(string7) : null;
            // One element per ic1: its d, with its own b and c in place of the fixed true flags
            // used for groups.
            arrayList.add(source.b(string7, Collections.singletonList(ic12.d), bundle3, ic12.b, ic12.c));
        }
        return ir.n(arrayList).a(new sf1(arrayList, 1), source.a);
    }

    /**
     * Fits only the visibility methods, because target is an empty insertion-ordered map.
     */
    public ConfigApplier() {
        this.kind = 0;
        this.target = new LinkedHashMap<>();
    }

    /**
     * Passes the stored AdPayload to the given AdReceiver.
     */
    @Override
    public void d(Object obj) {
        AdPayload payload = (AdPayload) target;
        ((AdReceiver) obj).receive(payload);
    }

    /**
     * Unlike f, no call is made on the value being dropped.
     */
    @Override
    public void zza_2() {
        synchronized ((nc1) this.target) {
            ((nc1) this.target).C = null;
            return;
        }
    }

}
