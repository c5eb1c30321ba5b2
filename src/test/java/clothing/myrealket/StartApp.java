/*
 * Robolectric only records the activity that the splash screen starts, so the test builds the home
 * screen itself from that recorded intent and then reads its three lists and cart count through
 * the shared helpers.
 */
package clothing.myrealket;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;

/**
 * The start command (README): launches the app from SplashActivity against the shop-server
 * stand-in, follows it to the home screen and prints what the home screen shows.
 */
public class StartApp extends ShopTestSupport {

    @Test
    public void start() throws InterruptedException {
        System.out.println("Shop server stand-in at " + SERVER.url());
        launch(SplashActivity.class);
        Thread.sleep(3000);
        // started() idles the main looper until the splash screen's intent for NavigationActivity
        // shows up, passing over any other started activities.
        NavigationActivity home = launch(NavigationActivity.class, started(NavigationActivity.class));
        waitForHome(home);

        ListView categories = home.findViewById(R.id.cat_listview);
        System.out.println("Categories:");
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            // row() already ends each text with a newline, so print rather than println.
            System.out.print("  " + row(categories, i));
        }
        print("Featured:", home.findViewById(R.id.expandable_listview));
        print("New arrivals:", home.findViewById(R.id.expandable_listview1));
        System.out.println("Cart: " + text(home, R.id.count));
    }

    private static void print(String title, RecyclerView list) {
        System.out.println(title);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding every position by hand reaches items that layout would never create
            // off-screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // allText gives "A\nB\n", which prints as "A | B".
            System.out.println("  " + allText(holder.itemView).trim().replace("\n", " | "));
        }
    }
}
