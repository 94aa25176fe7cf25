/*
 * Shows a list of saved messages as cards, using two parallel lists: message texts and their
 * integer ids. getView inflates or reuses a cardview_fav view and fills it with the text and id at
 * the same position. It gives the card a random background colour from a colour-array resource and
 * sets up three click handlers: one opens DetailActivity for the card's id, one copies the text to
 * the clipboard, and the card itself only logs. The id list must be at least as long as the text
 * list, because the count comes from the texts alone.
 */
package msg.girlsattitudestatushindi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class SwipeDeckAdapterFav extends BaseAdapter {

    private List<String> data;
    private List<Integer> intdata;
    private Context context;
    /**
     * These hold the views of whichever card getView bound last and are overwritten on every bind,
     * so they never refer to a fixed card.
     */
    TextView textView,textViewsid;
    /**
     * Set to the position of each getView call; sid() reads the id at this position, so its result
     * follows the most recently bound card.
     */
    private int temp_pos;

    /**
     * data and intdata are read by the same index, so entry n of intdata is the id of text n.
     */
    public SwipeDeckAdapterFav(List<String> data,List<Integer> intdata, Context context) {
        this.data = data;
        this.intdata = intdata;
        this.context = context;

    }

    @Override
    public int getCount() {
        // Only data decides the count; getsid(position) then indexes intdata, which throws
        // IndexOutOfBoundsException if intdata is shorter.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable when the lists change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The parent's context is used for inflating and for the click handlers, not the context
        // field passed to the constructor.
        final Context context = parent.getContext();

        // A recycled convertView is reused as it is, but its child views are looked up again on
        // every call because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cardview_fav, parent, false);
        }
        textView = convertView.findViewById(R.id.txtquote);
        textViewsid = convertView.findViewById(R.id.txtsid);
        this.temp_pos = position;
        final LinearLayout llcopy = convertView.findViewById(R.id.llcopy);
        LinearLayout lldw = convertView.findViewById(R.id.lldw);

        int randomColor;
        // A new random colour is picked on each bind, so a recycled or re-shown card can change
        // colour.
        randomColor = getMatColor("2000");
        convertView.setBackgroundColor(randomColor);
        final String item = (String) getItem(position);
        textView.setText(item);
        // getsid returns Object, so the cast to Integer recovers the id stored in intdata.
        final Integer sid = (Integer) getsid(position);
        // Appending a space turns the int into text, so id 42 is shown as "42 ".
        textViewsid.setText(sid + " ");


        // The handlers capture the final locals sid and item, not the shared fields, so each card
        // acts on its own values even after later binds overwrite textView and temp_pos.
        lldw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, DetailActivity.class);
                i.putExtra("sid", sid);
                context.startActivity(i);
            }
        });

        llcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("TAG", "BUtton clicked");
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text goes on the clipboard as a plain-text clip whose label is "label".
                ClipData clip = ClipData.newPlainText("label", item);
                clipboard.setPrimaryClip(clip);

                Toast toast = Toast.makeText(context.getApplicationContext(), "Status Copied", Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               Log.i("Layer type: ", Integer.toString(view.getLayerType()));
                                               Log.i("Hardware Accel type:", Integer
                                                       .toString(View.LAYER_TYPE_HARDWARE));
                                           }
                                       }
        );

        return convertView;
    }

    public Object getsid(int position) {
        return intdata.get(position);
    }

    public int sid() {
        return intdata.get(temp_pos);
    }

    /**
     * Looks up an array resource named "mdcolor_" plus typeColor at runtime; getIdentifier returns
     * 0 when no such array exists, and then black is returned.
     */
    private int getMatColor(String typeColor) {
        int returnColor = Color.BLACK;
        int arrayId = context.getApplicationContext().getResources().getIdentifier("mdcolor_" + typeColor, "array", context.getApplicationContext().getPackageName());

        if (arrayId != 0) {
            TypedArray colors = context.getApplicationContext().getResources().obtainTypedArray(arrayId);
            // The index is spread evenly over 0 to length-1: with 10 colours, Math.random()*10
            // truncates to a value from 0 through 9.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.BLACK);
            // The TypedArray is handed back with recycle after one colour is read, so it must not
            // be used after this line.
            colors.recycle();
        }
        return returnColor;


    }

}
