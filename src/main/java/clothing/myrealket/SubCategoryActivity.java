/*
 * Shows the subcategories of one category in a grid and opens ChildOfSubCategoryActivity for the
 * tapped one. Both the category to show and the subcategory picked travel through the
 * Category_DataArray stored by PrefUtils, not through intent extras. This screen reads the
 * category position from that object and writes the subcategory position back before starting the
 * next screen. The toolbar shows the number of items in the saved cart, refreshed in onResume so
 * changes made on other screens appear on return.
 */
package clothing.myrealket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import clothing.myrealket.adapter.SubCategoryAdapter;
import clothing.myrealket.models.Category_DataArray;
import clothing.myrealket.models.PrefUtils;

/*
 *******************************************************SubCategoryActivity****************************************************************************

        It is used for showing sub category page.

 ********************************************************************************************************************************************************
 */

public class SubCategoryActivity extends AppCompatActivity {
    private ImageView back;
    TextView count;
    private int positionOfCategory;
    private CartListArray myCartListArray;
    private GridView subCategryList;
    private SubCategoryAdapter subCategoryAdapter;
    private Category_DataArray category_dataArray;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.textViewTitle)).setText("SUB CATEGORY");
        // UIReferences looks up the back button inside toolbar, so toolbar must be assigned first.
        UIReferences();
        UIEventListeners();
        tool();
        category_dataArray = PrefUtils.getcategory_DataArray(this);
        Log.e("pos", category_dataArray.getCategoryPosition());
        // The position is stored as a string; "2", for example, selects the third category. A
        // non-numeric value throws NumberFormatException, and an index past the end of the list
        // throws IndexOutOfBoundsException.
        positionOfCategory = Integer.parseInt(category_dataArray.getCategoryPosition());
        subCategryList = (GridView) findViewById(R.id.subCategryList);
        subCategoryAdapter = new SubCategoryAdapter(SubCategoryActivity.this, category_dataArray.getCategoryArrayList().get(positionOfCategory).getSubCategoryArrayList());
        subCategryList.setAdapter(subCategoryAdapter);
        subCategryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(SubCategoryActivity.this,ChildOfSubCategoryActivity.class);
                // Saved before startActivity so the next screen reads this position; tapping the
                // fourth cell stores "3".
                category_dataArray.setSubCategoryPosition(""+position);
                PrefUtils.setcategory_Data(category_dataArray,SubCategoryActivity.this);
                startActivity(intent);
            }
        });
    }

    //Initialize views
    private void UIReferences() {
        back = (ImageView) toolbar.findViewById(R.id.back);
    }

    //Initialize listeners on views
    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tool();
    }

    //Update the cart count shown in the toolbar
    void tool() {
        myCartListArray = PrefUtils.getCartList(SubCategoryActivity.this);
        // With no saved cart the count shows "0"; otherwise it shows the saved list size, so three
        // entries show "3".
        if (PrefUtils.getCartList(SubCategoryActivity.this) != null) {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText(myCartListArray.getCartListArrayList().size() + "");
        } else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }

    }

    @Override
    public void onBackPressed() {
        // Only closes this screen, returning to the one below it in the stack.
        finish();
    }
}
