/*
 * Shows a RecyclerView list of other apps from five parallel lists. Each row inflates card_other
 * into a View_Holder, and binding copies the title, description and package name at that position
 * into the holder before calling setImv with the icon path. The row count comes from title alone,
 * so description, packagename and icon must have at least as many entries.
 */
package msg.girlsattitudestatushindi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class otheradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    int i = 0;

    private List<String> icon;
    private List<String> title;
    private List<String> packagename;
    private List<String> sno;
    private List<String> description;

    /**
     * The lists are stored as given, so later changes to them show up only after the adapter is
     * told to refresh.
     */
    public otheradapter(final Context context, final List<String> sno, final List<String> title, List<String> packagename, List<String> icon, List<String> description) {
        this.context = context;
        this.sno = sno;
        this.title = title;
        this.packagename = packagename;
        this.icon = icon;
        this.description = description;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_other, parent, false);
        return new View_Holder(v);
    }

    /**
     * The casts hold because onCreateViewHolder creates only View_Holder instances.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        ((View_Holder) holder).tv_title.setText(title.get(position));
        ((View_Holder) holder).tv_desc.setText(description.get(position));
        ((View_Holder) holder).tv_package.setText(packagename.get(position));

        ((View_Holder) holder).setImv(icon.get(position));

    }

    @Override
    public int getItemCount() {
        // A null title list gives zero rows instead of a NullPointerException.
        return (title == null) ? 0 : title.size();
    }


}
