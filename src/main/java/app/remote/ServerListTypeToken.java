/*
 * Captures the generic type List<ServerInit> so Gson can build a typed server list.
 */
package app.remote;

import com.talvalix.Models.ServerInit;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ServerListTypeToken extends TypeToken<List<ServerInit>> {
}
