/*
 * Captures the generic type List<AdsObject> so Gson can build a typed ads list.
 */
package app.remote;

import com.talvalix.Models.AdsObject;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AdsListTypeToken extends TypeToken<List<AdsObject>> {
}
