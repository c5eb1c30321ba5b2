/*
 * Shows a grid of child sub-categories for the category and sub-category positions saved earlier
 * in preferences. Tapping a child saves its position back into the same category object and opens
 * the product list, which reads that position. The toolbar cart badge is refreshed on create and
 * on every resume.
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

import clothing.myrealket.adapter.ChildOfSubCategoryAdapter;
import clothing.myrealket.models.Category_DataArray;
import clothing.myrealket.models.PrefUtils;

public class ChildOfSubCategoryActivity  extends AppCompatActivity {
    private ImageView back;
    private GridView subCategryList;
    private Toolbar toolbar;
    private Category_DataArray category_dataArray;
    private int positionOfCategory;
    private ChildOfSubCategoryAdapter childOfSubCategoryAdapter;
    private int positionOfSubCategory;
    TextView count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_category);
        UIReferences();
        UIEventListeners();
        // tool uses the toolbar found in UIReferences, so it must come after that call.
        tool();

        category_dataArray = PrefUtils.getcategory_DataArray(this);
        Log.e("pos", category_dataArray.getCategoryPosition());
        // Positions are stored as strings and must parse as integers within the saved lists.
        positionOfCategory = Integer.parseInt(category_dataArray.getCategoryPosition());
        positionOfSubCategory = Integer.parseInt(category_dataArray.getSubCategoryPosition());
        // The adapter receives the child list of the selected sub-category inside the selected
        // category.
        childOfSubCategoryAdapter = new ChildOfSubCategoryAdapter(ChildOfSubCategoryActivity.this,
                category_dataArray.getCategoryArrayList().get(positionOfCategory).getSubCategoryArrayList()
                .get(positionOfSubCategory).getChildSubCategoryArrayList());
        subCategryList.setAdapter(childOfSubCategoryAdapter);


    }

    private void UIReferences() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        mTitle.setText("SUB CATEGORY");

        back = (ImageView) toolbar.findViewById(R.id.back);
        subCategryList = (GridView) findViewById(R.id.subCategryList);
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        subCategryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index is stored both as an int and as a string; tapping the third
                // cell stores 2. The whole object is then saved, and the product screen reads
                // getCat3Pos from it.
                category_dataArray.setCat3Pos(i);
                category_dataArray.setChildSubCategory("" + i);
                PrefUtils.setcategory_Data(category_dataArray, ChildOfSubCategoryActivity.this);
                Intent intent = new Intent(ChildOfSubCategoryActivity.this, CategoryWiseProductActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the badge when returning from screens that may have changed the cart.
        tool();
    }

    /**
     * Shows the saved cart's item count, or "0" when no cart list is saved.
     */
    void tool() {
        CartListArray cartListArray = PrefUtils.getCartList(this);
        if(PrefUtils.getCartList(this)!=null) {

            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("" + cartListArray.getCartListArrayList().size());
        }else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }

    }
    /**
     * Finishes only this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
