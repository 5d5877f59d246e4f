/*
 * Main VPN screen: on create it checks the app signature through native code, then loads settings,
 * ads and the server list, and drives connecting and disconnecting a V2Ray tunnel. Connection
 * state lives in the static connectionState (1 connected, 2 connecting, 3 or -1 disconnected).
 * Both user actions and the V2RAY_CONNECTION_INFO broadcast update it, and updateConnectionUi
 * repaints after each change. Background threads fetch and latency-sort servers, while runnables
 * from app.connection call back into the public methods here. The chosen server is kept in memory
 * and in a one-row table so it survives restarts, and the cached server list is refreshed on each
 * screen start.
 */
package com.talvalix;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.l_2;
import androidx.activity.n_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.talvalix.Adapters.LocationAdapter;
import com.talvalix.Models.AdsObject;
import com.talvalix.Models.ServerInit;

import app.connection.ActionRunnable;
import app.connection.AdsInitListener;
import app.connection.CancelClickListener;
import app.connection.ClickDispatcher;
import app.connection.ConnectClickListener2;
import app.connection.ConnectionActionRunnable;
import app.connection.ConnectionCallback;
import app.connection.ConnectionPoller;
import app.connection.ConnectionStateRunnable;
import app.connection.LatencySortRunnable;
import app.connection.LocationClickHandler;
import app.connection.ServerLatencyTask;
import app.connection.ServiceRunnable;
import app.connection.UpdateCheckCallback;

import androidx.activity.result.contract.ActivityResultContracts;

import app.remote.AdSettings;
import app.remote.AdsManager;
import app.remote.AppInitializer;
import app.remote.HashUtil;

import io.tooldroid.diaIog.ToolDroidDialog$101;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;

import listeners.ActivityResultCallback;
import listeners.SelectLocationClickListener;

import notification.NotificationHelper;

import tasks.CounterTask;

import v2ray.V2RayState;

public class ConnectionActivity extends BaseActivity {

    /**
     * Ad unit keys read from settings in loadAds; an empty stored value becomes null so the ads
     * callback can fill it from the server response.
     */
    public String openAppAdKey = null;
    public String bannerAdKey = null;
    public String fullScreenAdKey = null;
    /**
     * The second and third full-screen keys are not read from settings in loadAds, so they stay
     * null until the remote ad list fills them.
     */
    public String fullScreenAdKey2 = null;
    public String fullScreenAdKey3 = null;
    /**
     * Static fields set from the native split of the key that checkfinal2 returns in onCreate.
     */
    public static String lastKey = "";
    public static String firstKey = "";
    public static String firstLanType = "";

    public Thread serverUpdateThread = null;
    /**
     * State name from the previous broadcast, used to tell a fresh connect from a repeated one;
     * resetConnection clears it.
     */
    public static String lastState = "";
    public static boolean connectionPending = false;

    public boolean adTunnelEnabled = false;

    /**
     * While false, onResume restores the find-best button label.
     */
    public static boolean bestServerFound = false;
    public BroadcastReceiver stateReceiver;
    public static boolean vpnRequested = false;
    public static boolean needsRecreate = false;
    /**
     * Raw list of ServerInit shared by the UI thread, the list-fetch thread and the latency tasks;
     * ServerListCallback replaces its contents in place, so the adapter built in showLocationList
     * keeps seeing the same list.
     */
    public final ArrayList serverList = new ArrayList();
    public final AdSettings database = new AdSettings(this);
    public final AdsManager adsManager = new AdsManager();
    public static InterstitialAd mainInterstitialAd = null;
    public static InterstitialAd locationInterstitialAd = null;
    public static InterstitialAd extraInterstitialAd = null;
    public static ExecutorService executorService = Executors.newCachedThreadPool();
    public Thread serverListThread = null;
    public ServerInit selectedServer = null;
    public AppCompatButton selectLocationButton;
    public AppCompatButton powerButton;
    public AppCompatButton findBestButton;
    /**
     * Ad init progress: 0 not started, 1 Mobile Ads initialising, 3 finished; initAds moves any
     * value of 2 or more to 3. Volatile so a write made on one thread is seen by the others.
     */
    public static volatile int adState=0;
    public Snackbar locationSnackbar;
    public Snackbar.SnackbarLayout snackbarLayout;
    public RecyclerView locationRecyclerView;
    public View locationView;
    public LocationAdapter locationAdapter;
    public TextView downloadSpeedText;
    public TextView uploadSpeedText;

    public TextView pingText;
    public static long lastUpdateTime = 0;

    public Thread stateThread;

    public androidx.appcompat.app.AlertDialog updateDialog = null;
    public androidx.appcompat.app.AlertDialog secondaryDialog;

    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the activity is started; it is launched whenever VpnService.prepare returns a consent
     * intent.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> vpnPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback(this));

    /**
     * Starts at 3 so a fresh process begins disconnected; being static, it outlives a recreated
     * activity.
     */
    public static int connectionState = 3;

    /**
     * Package list rebuilt on each connectVpn call from this app's package, one fixed library
     * package and the saved blockedAppList preferences.
     */
    public ArrayList<String> blockedApps = new ArrayList<String>();
    /**
     * The three full-screen keys in shuffled order, refilled at the end of initScreen.
     */
    public final ArrayList<String> adKeys = new ArrayList<String>();

    /**
     * Native functions from the library loaded below; onCreate passes the signature hash to
     * checkfinal2 and splits its result with first16 and last16.
     */
    private native static String last16(String signature);
    private native static String first16(String signature);
    private native static String checkfinal2(String packageName);

    static {
        // Loading in a static block makes the native methods available before any instance reaches
        // onCreate.
        System.loadLibrary("talvalix");

    }


    /**
     * Starts a connection: shows the main interstitial when the ad type is AdMob, builds the
     * package list, asks for VPN consent if needed, picks a server and moves the UI to connecting.
     * The tunnel itself is started by ConnectionStateRunnable mode 1 after 1500 ms. requireNonNull
     * throws if the ad_type setting is null.
     */
    public final void connectVpn() {
        if(Objects.requireNonNull(database.getSetting("ad_type")).equals("admob") && mainInterstitialAd != null) {
            mainInterstitialAd.show(ConnectionActivity.this);
        }

        AdsManager.ipInfo = "";
        // Only a disconnected screen (state 3) starts a new connection; in the connecting or
        // connected state the method returns here, after the ad and after the cached IP info is
        // cleared.
        if (connectionState != 3) return;
        vpnRequested = true;
        blockedApps = new ArrayList<>();
        blockedApps.add("com.talvalix");
        blockedApps.add("dev.dev7.lib.v2ray");
        SharedPreferences blockedPackages = getSharedPreferences("blockedAppList", MODE_PRIVATE);
        try{
            Map<String, ?> myMap = blockedPackages.getAll();
            // Preferences are read by the keys "0", "1", ... up to size minus one, so a map of 3
            // entries yields the values under "0", "1" and "2".
            for(int i =0; i<myMap.size(); i++)
            {
                blockedApps.add(String.valueOf(myMap.get(String.valueOf(i))));
            }
        }catch(Exception e)
        {
            Log.e("Exception",e.toString());
        }

        Log.e("Exception","DONE !");




        Intent prepared = VpnService.prepare(getApplicationContext());

        // Launching the consent prompt does not block, so the check below runs at once; on first
        // use it still sees consent missing and shows "Vpn not granted".
        if (prepared != null) {
            vpnPermissionLauncher.launch(prepared);
        }

        String errMessage = "";

        if (connectionState != 1) {

            if (VpnService.prepare(getApplicationContext()) != null) {
                errMessage = "Vpn not granted";
            } else {
                // Puts the UI into the disconnected state and cancels the notification before the
                // new attempt.
                resetConnection();





                // With no usable selection and no servers yet, the call only starts the list
                // download and stops.
                if ((selectedServer == null || selectedServer.getServer() == null || selectedServer.getServer().getConfig().isEmpty()) && serverList.size() == 0) {
                    Toast.makeText(this, "Please Wait... Downloading Server List", Toast.LENGTH_SHORT).show();
                    fetchServerList();

                    return;
                }

                if (selectedServer == null || selectedServer.getServer() == null || selectedServer.getServer().getConfig().isEmpty()) {
                    // Falls back to a random server: with 4 servers, nextInt(4) returns 0 to 3,
                    // each equally likely.
                    selectedServer = (ServerInit) serverList.get(new Random().nextInt(serverList.size()));
                }
                if (selectedServer.getServer() == null) {
                    errMessage = "Bad Server... try another one";
                } else {
                    // The connecting state is shown now; ConnectionStateRunnable mode 1 runs 1500
                    // ms later on the calling thread's looper.
                    connectionState = 2;
                    updateConnectionUi(2);
                    new Handler().postDelayed(new ConnectionStateRunnable(this, 1), 1500);
                    return;
                }

            }

            // Reached only when consent is missing or the chosen server has no server entry.
            Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Shows the server picker as a custom view inside an indefinite Snackbar anchored from the
     * location button, then sorts by latency in the background.
     */
    public final void showLocationList() {
        if(Objects.requireNonNull(database.getSetting("ad_type")).equals("admob") && locationInterstitialAd != null) {
            locationInterstitialAd.show(ConnectionActivity.this);
        }

        // The adapter shares this list, so it shows the reset value -2 for every server until
        // LatencySortRunnable mode 1 fills in new values.
        for (int i = 0; i<serverList.size(); i++)
            ((ServerInit) serverList.get(i)).setLatency(-2);

        this.locationView = LayoutInflater.from(ConnectionActivity.this).inflate(R.layout.location_list, null, false);
        // Find a suitable parent for the snackbar from the selectLocationButton
        ViewGroup suitableParent = findSuitableParent(selectLocationButton);
        // Throws when the button has no CoordinatorLayout or FrameLayout above it, so the click
        // crashes instead of showing nothing.
        if (suitableParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        // Create the snackbar with an indefinite duration
        Snackbar localSnackbar = Snackbar.make(suitableParent, "", Snackbar.LENGTH_INDEFINITE);

        // The panel stays open until it is dismissed in code.
        locationSnackbar = localSnackbar;

        snackbarLayout = (Snackbar.SnackbarLayout) locationSnackbar.getView();
        locationRecyclerView = locationView.findViewById(R.id.location_list_rv);
        locationView.setOnClickListener(new ConnectClickListener2(this, 1));
        // The adapter wraps serverList itself, so updateStatus can refresh it after the list
        // changes.
        locationAdapter = new LocationAdapter(this.serverList, this, new LocationClickHandler(this));
        locationRecyclerView.setAdapter(locationAdapter);
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Set custom padding and add view to Snackbar's container
        snackbarLayout.setPadding(0, 0, 0, 0);
        // Inserted at index 0, ahead of the Snackbar's own children.
        snackbarLayout.addView(locationView, 0);
        locationSnackbar.show();

        // Latency work runs on a plain thread so pings do not block the UI.
        new Thread(new LatencySortRunnable(this, 1)).start();
    }

    /**
     * Walks up through the view's parents. A CoordinatorLayout wins at once, and the content
     * FrameLayout is taken if it is reached first. Otherwise the outermost other FrameLayout seen
     * is returned, or null if there was none.
     */
    private ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // No CoordinatorLayout below the content view, so use the content view
                    return (ViewGroup) view;
                } else {
                    // Keep track of the FrameLayout and try to find a CoordinatorLayout
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach this point, we couldn't find a CoordinatorLayout
        return fallback;
    }


    /**
     * Makes a server the current choice: resets the connection, updates the button and stores the
     * server as Gson JSON, which initScreen reads back at start. Database errors are swallowed, so
     * the in-memory choice still changes if the write fails.
     */
    public final void saveSelectedServer(ServerInit serverInit) {
        resetConnection();
        this.selectedServer = serverInit;
        this.selectLocationButton.setText(serverInit.getTitle());

        try {
            // Deleting every row before the insert keeps at most one saved selection, which is why
            // initScreen reads only the first row.
            this.database.getWritableDatabase().execSQL("DELETE FROM h23sjadklastl252fhjkfh76hds");
            this.database.getWritableDatabase().close();

            ContentValues contentValues = new ContentValues();
            Gson jsonUtil = new Gson();
            contentValues.put("hsjad11s6dk52lfhjkfddatas", jsonUtil.toJson(serverInit));
            this.database.getWritableDatabase().insert("h23sjadklastl252fhjkfh76hds", null, contentValues);
            this.database.getWritableDatabase().close();
        } catch (Exception ignored) {
        }
    }
    /**
     * Verifies the app before any UI setup. The SHA-256 of the first signing certificate, or
     * HashUtil.fetchSignature when that fails, is passed to native checkfinal2. A missing hash or
     * an empty result finishes the activity without calling initScreen.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ToolDroidDialog$101(this);

        setContentView(R.layout.activity_connection);
        String hashCode = "null";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES
            );

            MessageDigest md = MessageDigest.getInstance("SHA256");

            // Only the first certificate is hashed; any exception here leaves hashCode as "null",
            // which triggers the fallback below.
            hashCode = HashUtil.toHex(md.digest(info.signatures[0].toByteArray()));
        } catch (Exception ignored) {
        }
        try {
            if (hashCode.equals("null")) {
                hashCode = HashUtil.fetchSignature(this);
            }
            if(hashCode.equals("null")){
                throw new Exception("FUCK YOU");
            }
            String newKey=checkfinal2(hashCode);

            if(newKey==null || newKey.equals("null") || newKey.isEmpty()){
                throw new Exception("FUCK YOU");
            }
            // Both values come from the same native result and are kept in static fields.
            firstKey = first16(newKey);
            lastKey = last16(newKey);
            // Fetches remote data only when the cipher key or IV has not been loaded yet;
            // BooleanCallback ignores the outcome.
            if(AdsManager.cipherKey.isEmpty() || AdsManager.cipherIv.isEmpty()) {
                AdsManager.fetchAllData(this, new BooleanCallback());
            }
        } catch ( Exception e) {
            finish();
            return;
        }
        initScreen();
    }

    /**
     * Builds the screen after the check. If needsRecreate is set, it restarts at SplashActivity.
     * Otherwise it loads ads and remote data, shows a blocking "Updating servers" dialog, wires
     * the buttons, loads cached and remote servers, registers the state receiver and restores the
     * saved selection.
     */
    public final void initScreen() {
        // Opened first, since almost every step below reads settings from it.
        database.open(this);

        AppInitializer.initialize(this);

        if (needsRecreate) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        } else {
            // True only when the adtunnel setting is exactly "ac".
            adTunnelEnabled = database.getSetting("adtunnel").equals("ac");
            loadAds();

            AdsManager.fetchAllData(this, new ConnectionCallback(ConnectionActivity.this));
        }

        androidx.appcompat.app.AlertDialog.Builder connectDialog = new androidx.appcompat.app.AlertDialog.Builder(ConnectionActivity.this);
        View lay = LayoutInflater.from(ConnectionActivity.this).inflate(R.layout.connection_confirm_layout, null, false);
        connectDialog.setView(lay);

        TextView message = (TextView) lay.findViewById(R.id.tv_title);
        message.setText("Updating servers please wait...");

        CircularProgressIndicator pb = (CircularProgressIndicator) lay.findViewById(R.id.pb);

        LinearLayout linearLayout3 = (LinearLayout) lay.findViewById(R.id.ll_btn);

        // Not cancelable, so only code closes it: ConnectionPoller when ads are on, or the dismiss
        // below when they are off.
        connectDialog.setCancelable(false);
        androidx.appcompat.app.AlertDialog adsConnectDialog = connectDialog.create();

        adsConnectDialog.show();
        pb.setVisibility(View.VISIBLE);
        linearLayout3.setVisibility(View.GONE);

        if (MainApplication.adsEnabled) {
            // The timeout defaults to 5 and keeps that value when appopen_timeout is empty or not
            // a number.
            int adTime = 5;
            try {
                adTime = Integer.parseInt(database.getSetting("appopen_timeout"));
            } catch (Exception e) {

            }


            Thread thread = new Thread(new ConnectionPoller(adTime, adsConnectDialog, this));
            thread.start();
        } else {
            adsConnectDialog.dismiss();
        }
        needsRecreate = false;

        this.selectLocationButton = findViewById(R.id.selectLocationButton);
        this.downloadSpeedText = (TextView) findViewById(R.id.tv_download_speed);
        this.uploadSpeedText = (TextView) findViewById(R.id.tv_upload_speed);
        this.pingText = (TextView) findViewById(R.id.tv_ping);
        this.powerButton = (AppCompatButton) findViewById(R.id.powerButton);
        this.findBestButton = (AppCompatButton) findViewById(R.id.findBest);

        this.findBestButton.setOnClickListener(new ClickDispatcher(0, this));
        AppCompatButton premiumButton = ((AppCompatButton) findViewById(R.id.premiumButton));

        premiumButton.setOnClickListener(new CancelClickListener(this, 0));

        // Paints the current static state before any broadcast arrives, so the colour is right at
        // once.
        updateConnectionUi(connectionState);

        this.powerButton.setOnClickListener(new ConnectClickListener2(this, 0));

        // Cached servers show first; fetchServerList later replaces them in place with the
        // download.
        serverList.clear();

        serverList.addAll(database.getSavedServers());
        fetchServerList();
        selectLocationButton.setOnClickListener(new SelectLocationClickListener(1, this));

        // Picks up a tunnel that is already up, for example after the activity is recreated while
        // connected.
        if (V2RayState.state == V2RayState.ConnectionStatus.V2RAY_CONNECTED) {
            connectionState = 1;
            updateConnectionUi(1);
            startStatePolling();
        }

        // Handles V2RAY_CONNECTION_INFO broadcasts whose extras hold STATE, UPLOAD_SPEED,
        // DOWNLOAD_SPEED and DURATION; a missing STATE throws, and the catch skips the rest of the
        // update.
        stateReceiver = new BroadcastReceiver() {
            // Index of the first field of the split DURATION string.
            public static final int n = 0;

            @Override
            public void onReceive(Context context, Intent intent) {

                try {

                    switch (intent.getExtras().getSerializable("STATE").toString()) {
                        case "V2RAY_CONNECTED": {

                            connectionState = 1;
                            updateConnectionUi(1);
                            // Only the first CONNECTED after a different state posts the delayed
                            // task and starts polling; repeated CONNECTED broadcasts just repaint.
                            if (!intent.getExtras().getSerializable("STATE").toString().equals(lastState)) {
                                new Handler().postDelayed(new l_2(7, ConnectionActivity.this), 1000);
                                startStatePolling();
                            }


                            break;
                        }
                        case "V2RAY_CONNECTING": {

                            connectionState = 2;
                            updateConnectionUi(2);

                            break;
                        }
                        case "V2RAY_DISCONNECTED": {

                            connectionState = 3;
                            // A disconnect that follows CONNECTING keeps the connecting look on
                            // screen, though the state itself is already set to 3.
                            if (!lastState.equals("V2RAY_CONNECTING"))
                                updateConnectionUi(3);

                            break;
                        }
                    }

                    uploadSpeedText.setText(intent.getExtras().getString("UPLOAD_SPEED"));
                    downloadSpeedText.setText(intent.getExtras().getString("DOWNLOAD_SPEED"));

                    if (intent.getExtras().getSerializable("STATE").toString().equals("V2RAY_CONNECTED")) {
                        String duration = intent.getExtras().getString("DURATION");
                        if (duration != null) {
                            String[] durationSplit = duration.split(":");
                            // A duration whose three fields are all zero or less, such as
                            // "00:00:00", cancels the notification and sets needsRecreate, so
                            // onResume recreates the screen.
                            if (Integer.parseInt(durationSplit[n]) <= 0 && Integer.parseInt(durationSplit[1]) <= 0 && Integer.parseInt(durationSplit[2]) <= 0) {
                                NotificationHelper.cancel(ConnectionActivity.this);
                                needsRecreate = true;
                            }
                        }

                        // While connected, the power button doubles as the connection timer.
                        powerButton.setText(duration);
                    }

                    // Saved last so the checks above compare against the previous broadcast, not
                    // this one.
                    lastState = intent.getExtras().getSerializable("STATE").toString();
                } catch (Exception ignored) {
                }
            }
        };

        // Registered here and removed in onDestroy, so it updates only this instance while it
        // exists.
        registerReceiver(stateReceiver, new IntentFilter("V2RAY_CONNECTION_INFO"));

            adsManager.loadLatestAppVersion(this,"",  new UpdateCheckCallback(ConnectionActivity.this));


        ServerInit tempServer = null;

        SQLiteDatabase newDB = database.getReadableDatabase();
        // Reads the selection written by saveSelectedServer; only the first row's first column is
        // used and parsed as ServerInit JSON.
        Cursor cursor = newDB.rawQuery("SELECT * FROM h23sjadklastl252fhjkfh76hds", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            tempServer = new Gson().fromJson(cursor.getString(0), ServerInit.class);
        }
        cursor.close();
        newDB.close();
        this.selectedServer = tempServer;

        if (this.selectedServer != null) {
            this.selectLocationButton.setText(this.selectedServer.getTitle());
        }



        // When nothing was cached, LatencySortRunnable mode 0 starts right away.
        if (serverList.size() == 0) {
            new Thread(new LatencySortRunnable(this, 0)).start();

        }

        new Handler().postDelayed(new ServiceRunnable(this, 0), 1000);   //Will call post method after a delay of 1000 ms

        // Asks for VPN consent at start; connectVpn uses the same launcher.
        Intent intent = VpnService.prepare(getApplicationContext());
        if (intent != null) {
            vpnPermissionLauncher.launch(intent);
        }
        // Shuffled so adKeys holds the three full-screen keys in random order each time the screen
        // starts; an empty or null setting stays in as an entry.
        ArrayList arraySetting = new ArrayList();
        arraySetting.add(database.getSetting("AD_FULL_SCREEN_KEY"));
        arraySetting.add(database.getSetting("AD_FULL_SCREEN_KEY2"));
        arraySetting.add(database.getSetting("AD_FULL_SCREEN_KEY3"));
        Collections.shuffle(arraySetting);
        adKeys.clear();

        adKeys.addAll(arraySetting);


    }

    /**
     * Runs ConnectionStateRunnable mode 3 on the UI thread after a find-best search; a failure to
     * post is only logged.
     */
    public final void finishFindBest() {
        try {
            runOnUiThread(new ConnectionStateRunnable(ConnectionActivity.this,3));
        }catch(Exception e)
        {
            Log.e("ASdadasda", "onCreate: "+ e.getMessage());
        }
    }

    /**
     * findBestServer shuts its executor down when it finishes, so each search gets a new one.
     */
    public final void prepareSearch() {
        executorService = Executors.newCachedThreadPool();
    }

    public final void updateView() {
        updateConnectionUi(connectionState);
    }

    /**
     * Refreshes the open location list once the server list has arrived or changed.
     */
    public final void updateStatus() {
        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Runs one ServerLatencyTask per server on executorService, waiting on the calling thread and
     * checking every 500 ms until all tasks have counted themselves out of remaining. It then
     * hands the shared serverLatency cell to CounterTask mode 2 on the UI thread. It blocks for
     * the whole search, so it belongs on a background thread.
     */
    public static void findBestServer(ConnectionActivity con) {
        try {
            // One-element arrays let the tasks share and change these counters; remaining also
            // serves as the lock.
            int[] remaining = new int[]{0};
            int[] serverLatency = new int[]{0};
            synchronized (remaining) { // the tasks count themselves out under the same lock
            for (int i = 0; i < con.serverList.size(); i++) {
                // Counting up while holding the lock keeps a fast task from bringing the count to
                // zero before all servers are queued.
                remaining[0] ++;
                executorService.execute(new ServerLatencyTask(con,i, serverLatency, remaining));

            }
            }
            // With an empty server list, remaining is 0 and the wait ends at once.
            while (remaining[0] != 0) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {

                }
            }
            try {
                // This ends the executor of this search; prepareSearch makes a new one for the next.
                executorService.shutdownNow();
            } catch (Exception e) {

            }
            con.runOnUiThread(new CounterTask(2, con, serverLatency));
            con.finishFindBest();
        }catch(Exception e){
            try {
                // Retries through ServiceRunnable mode 5 after 500 ms, posted on the main looper.
                // If posting fails, an error toast is shown and the button label is reset.
                new Handler(con.getMainLooper()).postDelayed(new ServiceRunnable(con, 5),500);
            }catch(Exception ex)
            {
                try{
                    Toast.makeText(con, "Find best failed. please try again in a few seconds", Toast.LENGTH_SHORT).show();
                    con.findBestButton.setText("Find Best Server");
                }catch (Exception exx){}
            }
        }
    }

    /**
     * Unregisters the receiver set up in initScreen; it is still null when onCreate finished early
     * after a failed check.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
    }


    /**
     * When a connection is pending and the abondon setting is "dis", leaving the screen drops the
     * attempt and asks the user to stay.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (connectionPending) {
            if (database.getSetting("abondon").equals("dis")) {
                try {
                    resetConnection();

                    Toast.makeText(this, "Please Stay until connection completed.", Toast.LENGTH_SHORT).show();

                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Polling starts only while connected and when no poller thread is stored.
        startStatePolling();
        new Handler().postDelayed(new ConnectionActionRunnable(this, 0), 1000);
    }

    /**
     * Also recreates the activity when a zero-duration broadcast set needsRecreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        startStatePolling();
        new Handler().postDelayed(new ActionRunnable(this, 0), 1000);
        if (!bestServerFound) {
            findBestButton.setText("Find Best Server");
        }

        if (needsRecreate) {
            recreate();
        }
    }

    /**
     * Starts at most one server-update thread (LatencySortRunnable mode 2). If starting fails, the
     * field is cleared and ServiceRunnable mode 2 retries after 1 s on the main looper.
     * ServerSyncCallback also clears the field on error so a later update can start.
     */
    public final void startServerUpdate() {
        try {
            if (serverUpdateThread == null) {

                serverUpdateThread = new Thread(new LatencySortRunnable(this, 2));
                serverUpdateThread.start();
            }
        } catch (Exception ignored) {
            serverUpdateThread = null;
            new Handler(getMainLooper()).postDelayed(new ServiceRunnable(this, 2), 1000);

        }
    }



    /**
     * Moves ad setup forward one step per call. The "off" ad type ends at state 3, and "admob"
     * starts Mobile Ads once (state 1), with AdsInitListener called when init completes. A state
     * of 2 or more becomes 3, and unknown ad types leave the state unchanged.
     */
    public final void initAds() {
        if (adState == 3) return;
        if (adState >= 2) {
            adState = 3;

            switch (database.getSetting("ad_type")) {
                case "off":

                    break;
                case "admob":

                    break;

            }

        } else {
            switch (database.getSetting("ad_type")) {
                case "off": {
                    adState = 3;
                    break;
                }

                case "admob": {
                    // Returning while the state is 1 keeps a second call from starting Mobile Ads
                    // twice.
                    if (adState == 1) return;
                    adState = 1;
                    // Start mobile ads
                    MobileAds.initialize(ConnectionActivity.this, new AdsInitListener(ConnectionActivity.this));
                    break;
                }
            }
        }
    }

    /**
     * Colours the main layout by state; 3 and -1 also reset the speed, ping and timer texts, and
     * other values change nothing.
     */
    public final void updateConnectionUi(int connectionState) {
        switch (connectionState) {
            case 1: {
                findViewById(R.id.mainActivityLayout).setBackgroundColor(getResources().getColor(R.color.connected));
                break;
            }
            case 2: {
                findViewById(R.id.mainActivityLayout).setBackgroundColor(getResources().getColor(R.color.connecting));
                break;
            }
            case -1:
            case 3: {
                downloadSpeedText.setText("0 kb/s");
                uploadSpeedText.setText("0 kb/s");
                pingText.setText("- ms");

                powerButton.setText("--:--:--");
                findViewById(R.id.mainActivityLayout).setBackgroundColor(getResources().getColor(R.color.disconnected));
                break;
            }
        }
    }

    /**
     * Starts one polling thread (ServiceRunnable mode 1) only while connected; a thread already
     * stored here blocks a second start.
     */
    public final void startStatePolling() {
        if (stateThread != null) return;

        if (connectionState != 1) return;

        stateThread = new Thread(new ServiceRunnable(this, 1));
        stateThread.start();
    }

    /**
     * connectionState and lastState are static, so this reset reaches every instance; clearing
     * lastState makes the next CONNECTED broadcast count as new and start polling.
     */
    public final void resetConnection() {
        this.connectionState = 3;
        updateConnectionUi(3);
        this.lastState = "";
        NotificationHelper.cancel(this);
    }

    /**
     * Starts a new list-fetch thread only if none exists, the old one has ended or its interrupt
     * flag is set, so repeated calls during a fetch do nothing.
     */
    public final void fetchServerList() {
        if (serverListThread == null || !serverListThread.isAlive() || serverListThread.isInterrupted()) {

            serverListThread = new ServerListThread(new ServiceRunnable(this, 3));

            serverListThread.start();
        }
    }

    /**
     * Unless ad setup is finished, reads ad keys from settings and starts ad init. It then always
     * asks AdsManager for the remote ad list, whose callback fills and saves any key that is still
     * null.
     */
    public final void loadAds() {
        if (adState != 3) {
            try {
                ApplicationInfo health = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                String id= database.getSetting("app_id");
                // The stored app id replaces the AdMob application id in the metadata read here,
                // only for the admob ad type with a non-empty id.
                if (!id.isEmpty() && database.getSetting("ad_type").equals("admob")) {
                    health.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", id);
                }
            } catch (Exception ignored) {
            }


            try {
                bannerAdKey = database.getSetting("AD_BANNER_KEY");


                String b = database.getSetting("AD_BANNER_SIZE");
                int s;
                // An empty banner size counts as 0; a non-numeric one throws and skips the rest of
                // this block, including initAds.
                if (b.isEmpty()) {
                    s = 0;
                } else {
                    s = Integer.parseInt(b);
                }

                fullScreenAdKey = database.getSetting("AD_FULL_SCREEN_KEY");

                openAppAdKey = database.getSetting("AD_OPEN_APP_KEY");

                // Empty stored keys become null so the remote ads below can supply them.
                if (bannerAdKey != null && bannerAdKey.isEmpty()) {
                    bannerAdKey = null;
                }


                if (fullScreenAdKey != null && fullScreenAdKey.isEmpty()) {
                    fullScreenAdKey = null;
                }

                if (openAppAdKey != null && openAppAdKey.isEmpty()) {
                    openAppAdKey = null;
                }

                switch (s) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        int size = AdSize.FULL_WIDTH;
                        break;
                }


                initAds();
            } catch (Exception ignored) {
            }

        }

            adsManager.loadAds(this, new AdsManager.AdsCallback() {

                @Override
                public final void onSuccess(Object object) {
                    List<AdsObject> list = (List<AdsObject>) object;

                    for (int n = 0; n < list.size(); n++) {
                        AdsObject anAds = list.get(n);
                        // Each ad type fills only keys that are still null, except type 1, whose
                        // key is replaced by every type-1 ad in the list.
                        switch (anAds.getType()) {
                            //Full
                            case 2:

                                // The first full-screen ad fills every empty slot: with all three
                                // null, a single type-2 ad with key K sets all three to K, and
                                // later type-2 ads change nothing.
                                if (fullScreenAdKey == null) {
                                    fullScreenAdKey = anAds.getKey();
                                    database.put("AD_FULL_SCREEN_KEY", fullScreenAdKey);
                                }
                                if (fullScreenAdKey2 == null) {
                                    fullScreenAdKey2 = anAds.getKey();
                                    database.put("AD_FULL_SCREEN_KEY2", fullScreenAdKey2);
                                }
                                if (fullScreenAdKey3 == null) {
                                    fullScreenAdKey3 = anAds.getKey();
                                    database.put("AD_FULL_SCREEN_KEY3", fullScreenAdKey3);
                                }
                                break;
                            //Banner
                            case 3:
                                if (bannerAdKey == null) {
                                    bannerAdKey = anAds.getKey();
                                    database.put("AD_BANNER_KEY", bannerAdKey);
                                    // Stored with the key so a later loadAds can read
                                    // AD_BANNER_SIZE from settings.
                                    database.put("AD_BANNER_SIZE", String.valueOf(anAds.getSize()));
                                    switch (anAds.getSize()) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                            int size = AdSize.FULL_WIDTH;
                                            break;
                                    }
                                }
                                break;
                            case 1:
                                openAppAdKey = anAds.getKey();
                                database.put("AD_OPEN_APP_KEY", openAppAdKey);
                                break;
                        }
                    }
                }

                @Override
                public final void onError(String text) {
                    // After a failed ad list, posts a delayed task 1000 ms later on this thread's
                    // looper.
                    new Handler().postDelayed(new n_2(9, ConnectionActivity.this), 1000);
                }
            });
    }





}
