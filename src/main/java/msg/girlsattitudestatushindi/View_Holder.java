/*
 * Holds the views of one card advertising another app: icon, title, description and package name.
 * The constructor finds these views and sets up the install button, which opens the store page for
 * whatever package text the card shows. setImv loads the icon from the configured server into
 * imgview. otheradapter sets the texts first and then calls setImv when binding a row.
 */
package msg.girlsattitudestatushindi;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

public class View_Holder extends RecyclerView.ViewHolder {

    ImageView imgview, imv, imgview2;
    TextView tv_title, tv_desc, tv_package;
    int filedownload = 0;
    static String filename;
    ProgressDialog progress;

    static ImageView imwa2;
    Bitmap bmp;
    InterstitialAd mInterstitialAd;

    String[] url;
    String[] title;
    String[] stars;
    String share, description;
    ProgressDialog pd;

    /**
     * Finds the card's child views once, so binding only sets their content.
     */
    View_Holder(View v) {
        super(v);
        imgview = v.findViewById(R.id.list_image);
        tv_title = v.findViewById(R.id.txtTitle);
        tv_package = v.findViewById(R.id.txtpackage);
        tv_desc = v.findViewById(R.id.txtSubTitle);

        // Install App: open the Play Store page, falling back to the web page

        LinearLayout lli = v.findViewById(R.id.llinstall);
        lli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package is read from the TextView at click time, so on a recycled holder it
                // matches the row bound last, not the row bound first.
                String sap = tv_package.getText().toString();

                try {
                    itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + sap)));
                } catch (ActivityNotFoundException anfe) {
                    itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + sap)));
                }
            }
        });

    }

    public void setImv(String path)

    {
        // Icons are under img_o/ads/ on the server given by the "server" preference, so path a.png
        // resolves to that base followed by img_o/ads/a.png.
        String fullpath = PreferenceManager.getDefaultSharedPreferences(itemView.getContext())
                .getString("server", "https://status-feed.example/") + "img_o/ads/" + path;

        if (itemView.getContext() != null) {
            // The placeholder shows until the download finishes; this holder's imgview is the
            // target.
            Picasso.with(itemView.getContext())
                    .load(fullpath)
                    .placeholder(R.drawable.loading)
                    .into(imgview);
        }
    }

}
