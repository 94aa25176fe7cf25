/*
 * Downloads messages newer than the local database's highest id and stores them. btnClick checks
 * connectivity, sync reads the last id from TestAdapter, and getData starts a background task that
 * requests the server. Its onPostExecute handles three results: text is parsed and inserted by
 * showList, null reports a failure, and an empty body counts as up to date. In the first and last
 * cases the activity then opens MainActivity. onCreate must have created and opened the database
 * before the button is used, because sync queries it straight away.
 */
package msg.girlsattitudestatushindi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncAcitivity extends AppCompatActivity {

    /**
     * Holds the last non-empty server response; showList parses this field, so it is set before
     * showList is called.
     */
    String myJSON;
    JSONArray rows = null;
    TestAdapter mDbHelper;
    String cat;
    /**
     * sids and msgs are cleared and refilled from each parsed response.
     */
    List<String> sids = new ArrayList<>();
    List<String> msgs = new ArrayList<>();
    TextView tvdemo;
    int btnclick = 0;
    ProgressDialog progress;
    /**
     * Remembers the toast on screen so showToast can cancel it before showing the next one.
     */
    Toast m_currentToast;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sync");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // createDatabase must run before open. createDatabase throws an Error when the file cannot
        // be created, and open rethrows its SQLException, so a failure here ends onCreate.
        mDbHelper = new TestAdapter(getApplicationContext());
        mDbHelper.createDatabase();
        mDbHelper.open();

    }

    /**
     * The public View-taking signature is the form a layout's android:onClick attribute needs.
     */
    public void btnClick(View view) {
        if (isInternetOn()) {
            sync();
        }
        else
        {
            showToast("Please turn on Internet Connection");
        }

    }

    private void sync() {
        int lid;
        // The server is asked only for rows after this id: with a last sid of 120 the request
        // carries id=120.
        lid = mDbHelper.getLastId();
        Log.d("Last", lid + " ss");
        getData(lid);
    }

    private void getData(final int lastid) {
        class GetDataJSON extends AsyncTask<String, Void, String> {

            HttpURLConnection c = null;
            private Exception exception;

            @Override
            protected void onPreExecute() {
                showToast("Loading New Messages");
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // The table name comes from a string resource and is sent as the table query
                    // parameter.
                    String tn = getResources().getString(R.string.tablename);
                    // The base address comes from the "server" preference, with a built-in
                    // default. For lastid 120 the request path ends in
                    // android_o/statusupdate.php?id=120 followed by &table= and the table name.
                    String uri = PreferenceManager.getDefaultSharedPreferences(SyncAcitivity.this)
                            .getString("server", "https://status-feed.example/")
                            + "android_o/statusupdate.php?id=" + lastid + "&table=" + tn;
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(uri)
                            .get()
                            .build();

                    // execute() blocks until the reply arrives, which is allowed here because
                    // doInBackground runs off the main thread; string() reads the whole body into
                    // memory.
                    Response response = client.newCall(request).execute();
                    return response.body().string();

                } catch (MalformedURLException e) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
                } catch (IOException e) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
                } finally {
                    if (c != null) {
                        try {
                            c.disconnect();
                        } catch (Exception e) {
                            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
                        }
                    }
                }
                // Reached only after an IOException; null makes onPostExecute report the failure.
                return null;
            }

            @Override
            protected void onPostExecute(String myJSON) {


                // Three cases are told apart: non-empty text is stored and parsed, null means the
                // request failed, and an empty string means the server had nothing newer. Text
                // that is not a JSON array is reported by the JSONException handler in showList.
                if (myJSON != null && !myJSON.isEmpty()) {
                    // The parameter shadows the field, so the activity's field is named explicitly
                    // to keep the response for showList.
                    SyncAcitivity.this.myJSON = myJSON;
                    if (progress != null) {
                        progress.dismiss();
                    }
                    showList();
                }
                if (myJSON == null) {
                    showToast("Unable to Load New Messages");
                }
                if ("".equals(myJSON)) {
                    showToast("Already Up-to-date");
                    Intent i = new Intent(SyncAcitivity.this, MainActivity.class);
                    startActivity(i);
                }
            }
        }
        // No parameters are passed because doInBackground builds the URL from the captured lastid.
        new GetDataJSON().execute();
    }

    private void showList() {
        try {
            // The reply must be a top-level JSON array of objects, each with "sid" and "msg"; a
            // missing key throws JSONException and stops the loop at that row.
            rows = new JSONArray(myJSON);
            Log.d("TAG", "JSON array created");
            sids.clear();
            msgs.clear();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject c = rows.getJSONObject(i);

                sids.add(c.getString("sid"));
                msgs.add(c.getString("msg"));
                // sid is parsed from its string form; a non-numeric value throws
                // NumberFormatException, which the JSONException handler does not catch.
                int sid = Integer.parseInt(c.getString("sid"));
                String msg = c.getString("msg");
                // insert catches its own SQLException, so a row that fails to insert does not stop
                // the loop. Rows inserted before a later JSON error stay in the database.
                mDbHelper.insert(sid, msg);

            }
            showToast("New Messages Loaded.");
            Intent myIntent = new Intent(SyncAcitivity.this, MainActivity.class);
            // After a successful load the app goes to MainActivity; this activity is started over,
            // not finished.
            startActivity(myIntent);

        } catch (JSONException e) {
            e.printStackTrace();
            showToast("Unable to Load New Messages");
        }
    }

    /**
     * Cancelling the previous toast first means a new message replaces the old one instead of
     * queuing behind it.
     */
    void showToast(String msg) {
        if (m_currentToast != null) {
            m_currentToast.cancel();
        }

        m_currentToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        m_currentToast.show();
    }

    public boolean isInternetOn() {
        ConnectivityManager connec =
                (ConnectivityManager) getApplicationContext().getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        // With no active network the result is false; with one, it is true only when that network
        // reports itself connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
