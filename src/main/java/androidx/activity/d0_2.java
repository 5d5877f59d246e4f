package androidx.activity;

import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.internal.ads.zj;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbnt;
import com.google.android.gms.internal.ads.zzeau;
import com.google.android.gms.internal.ads.zzftj;
import com.google.android.gms.internal.ads.zzguc;
import com.google.android.gms.internal.ads_identifier.zzh;
import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.stats.zzd;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.WeakHashMap;

import o0.g0_2;

import org.json.JSONException;
import org.json.JSONObject;

public class d0_2 implements zzjb, n5.r_2, RewardItem, zzguc, zzbnt, zj, zzh, zzd {
    public d0_2() {}

    public d0_2(int i) {}

    /**
     * Returns a future that completes with the deferred value. The resolver is linked to the
     * future before J registers the completion callback. If registration throws, the future fails
     * with that exception.
     */
    public static t.d_2 b(s6.d0_2 deferred) {
        t.b_2 resolver = new t.b_2<>();
        t.d_2 future = new t.d_2<>(resolver);
        resolver.b = future;
        resolver.a = f1.a_2.class;
        try {
            deferred.J(new f1.b_2(resolver, deferred));
            // The resolver's tag changes to this label only after registration succeeded.
            resolver.a = "Deferred.asListenableFuture";
        } catch(Exception e) {
            future.c.i(e);
        }
        return future;
    }

    /**
     * Input 1 gives g4.d_2. Every other value, including 0, gives g4.h_2.
     */
    public static d0_2 e(int i) {
        if(i != 0) {
            return i != 1 ? new g4.h_2() : new g4.d_2();
        } else {
            return new g4.h_2();
        }
    }

    /**
     * Sums the per-view value from each ancestor up to the first parent that is not a View. For
     * example, ancestors yielding 4 and 6 give 10. Does nothing when the config holder is missing
     * or disabled.
     */
    public static void g(View view, g4.f_2 offsetTracker) {
        v3.a_2 configHolder = offsetTracker.b.b;
        boolean enabled = configHolder != null && configHolder.a_4;
        if(!enabled) {
            return;
        }
        ViewParent parent = view.getParent();
        float offset = 0.0f;
        while(parent instanceof View) {
            View scrollableParentView = (View) parent;
            WeakHashMap<View, g0_2> animatorMap = o0.y_2.a;
            offset += o0.y_2.i_2.i(scrollableParentView);
            parent = parent.getParent();
        }
        g4.f_2.b_2 ostate = offsetTracker.b;
        // r() runs only when the total actually changed, so repeated layouts with the same
        // ancestry cost nothing.
        if(ostate.m != offset) {
            ostate.m = offset;
            offsetTracker.r();
        }
    }

    /**
     * Throws an IllegalArgumentException with no message when the condition is false.
     */
    public static void d(boolean z) {
        if(!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Overrides value with the named system property, if one is set. If the property is absent, or
     * reading it raises SecurityException, value is returned unchanged. A set but unparsable
     * value, or one outside min..max inclusive, throws IllegalStateException.
     */
    public static final long h(long value, long min, long max, String propertyName) {
        int marker = v6.t_2.a;
        String text = null;
        try {
            text = System.getProperty(propertyName);
        } catch(SecurityException unused) {
        }
        if(text != null) {
            // 10 always lies in 2..36, so this check never throws.
            if(!(10 <= new o6.c_2(2, 36).c)) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new o6.c_2(2, 36));
            }
            // parses the text as a base-10 long, giving null on bad input or overflow
            int length = text.length();
            Long parsed;
            parse: {
                invalid: {
                    if(length != 0) {
                        char firstChar = text.charAt(0);
                        long limit;
                        int index;
                        boolean negative;
                        // Characters below '0' include '-' and '+'. A lone sign with no digits is
                        // invalid.
                        if(firstChar < '0') {
                            if(length == 1) {
                                break invalid;
                            }
                            if(firstChar == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                                negative = true;
                            } else {
                                if(firstChar != '+') {
                                    break invalid;
                                }
                                index = 1;
                                // Digits accumulate as a negative number so that Long.MIN_VALUE
                                // fits. A non-negative result may therefore reach at most
                                // -Long.MAX_VALUE before being negated.
                                limit = -9223372036854775807L;
                                negative = false;
                            }
                        } else {
                            index = 0;
                            limit = -9223372036854775807L;
                            negative = false;
                        }
                        long result = 0L;
                        // Long.MIN_VALUE / 36, the first limit checked before multiplying
                        long limitBeforeMultiply = -256204778801521550L;
                        while(true) {
                            if(index >= length) {
                                if(negative) {
                                    parsed = result;
                                    break parse;
                                }
                                // Flips the negatively accumulated magnitude back, e.g. -42
                                // becomes 42.
                                parsed = -result;
                                break parse;
                            }
                            int digit = Character.digit((int) text.charAt(index), 10);
                            if(digit < 0) {
                                break;
                            }
                            // On the first pass over the coarse bound, the bound is tightened once
                            // to limit / 10 and tested again. Passing it a second time means the
                            // next multiply would overflow.
                            if(result < limitBeforeMultiply) {
                                if(limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if(result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = result * 10;
                            long digitValue = digit;
                            // Catches overflow from the last digit. For "9223372036854775808",
                            // multiplied is -9223372036854775800, which is below limit + 8 =
                            // -9223372036854775799, so parsing fails. With '-' in front, the limit
                            // is Long.MIN_VALUE, and the same digits give exactly Long.MIN_VALUE.
                            if(multiplied < limit + digitValue) {
                                break;
                            }
                            result = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                parsed = null;
            }
            if(parsed == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + text + "'").toString());
            }
            value = parsed;
            if(!(min <= value && value <= max)) {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + min + ".." + max + ", but is '" + value + "'").toString());
            }
        }
        return value;
    }

    /**
     * Mask bit 4 forces min to 1, and bit 8 forces max to Integer.MAX_VALUE. h only returns values
     * within min..max, both ints, so the cast never truncates.
     */
    public static int i(String propertyName, int value, int min, int max, int mask) {
        boolean useDefaultMin = (mask & 4) != 0;
        boolean useDefaultMax = (mask & 8) != 0;
        if(useDefaultMin) {
            min = 1;
        }
        if(useDefaultMax) {
            max = Integer.MAX_VALUE;
        }
        return (int) h(value, min, max, propertyName);
    }

    /**
     * Maps 0..5 to 1..6. Any other input returns 1.
     */
    public static int j(int i) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for(int index = 0; index < 6; index++) {
            int value = values[index];
            int ordinal = value - 1;
            if(value == 0) {
                throw null;
            }
            if(ordinal == i) {
                return value;
            }
        }
        return 1;
    }

    @Override
    public Iterator a(zzftj zzftj, CharSequence charSequence) {
        return new wj(zzftj, charSequence);
    }

    /**
     * Each call returns a new, empty deque.
     */
    @Override
    public Object c() {
        return new ArrayDeque<>();
    }

    public void f(float v2, float v3, g4.l_2 emitPositionTarget) {
        throw null;
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }

    /**
     * Serializes a request/response pair to JSON. The request URL and POST body are included only
     * while the zziY flag is on. The base URL, signals, response fields and flags are always
     * written.
     */
    @Override
    public JSONObject zzb_3(Object obj) throws JSONException {
        zzeau response = (zzeau) obj;
        JSONObject json = new JSONObject();
        JSONObject requestJson = new JSONObject();
        JSONObject responseJson = new JSONObject();
        zzbca flag = zzbci.zziY;
        if((Boolean) zzba.zzc().zzb(flag)) {
            requestJson.put("ad_request_url", response.zzd.zze());
            requestJson.put("ad_request_post_body", response.zzd.zzd());
        }
        requestJson.put("base_url", response.zzd.zzb());
        requestJson.put("signals", response.zzc);
        responseJson.put("body", response.zzb.zzc);
        responseJson.put("headers", zzay.zzb().zzi(response.zzb.zzb));
        responseJson.put("response_code", response.zzb.zza);
        responseJson.put("latency", response.zzb.zzd);
        json.put("request", requestJson);
        json.put("response", responseJson);
        json.put("flags", response.zzd.zzg());
        return json;
    }
}
