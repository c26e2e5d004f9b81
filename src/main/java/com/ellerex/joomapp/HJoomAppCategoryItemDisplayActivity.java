/*
 * Shows the details of one category item: its name, its HTML description and its image, all taken
 * from the launching intent's extras. onCreate reads the extras, then calls initialized to build
 * the helpers, header and footer. Next, findViewByID binds the views and makes their backgrounds
 * translucent, and setUI fills them. The order matters because setUI uses both the image loader
 * and the views set by the earlier steps. initialized catches only missing-resource errors; any
 * other exception reaches onCreate's outer catch, which prints it and skips the steps that remain.
 */
package com.ellerex.joomapp;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellerex.joomapp.Util.ConnectionDetector;
import com.ellerex.joomapp.Util.HJoomAppCommomMethod;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;
import com.ellerex.joomapp.loader.ImageLoader;

public class HJoomAppCategoryItemDisplayActivity extends BaseActivity {

	public Activity mActivity = null;

	// Load Image
	public ImageLoader mImageLoaderClass;
	// Common Session
	HJoomAppCommonSession mCommonSession = null;

	// Common Methods
	HJoomAppCommomMethod mCommonMethods = null;

	// Internet detection
	Boolean isInternetPresent = false;
	ConnectionDetector cd;

	// Get Data from Intent
	String categoryItem_name, categoryItem_desc, categoryItem_id, categoryItem_image;

	// For Details
	ImageView imgViewLogo;
	TextView txt_desc;
	Button txtViewTitle;
	ProgressBar pgb;
	RelativeLayout relative;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_item_display);
		try {
			mActivity = this;
			Bundle bundle = getIntent().getExtras();

			// Without extras, all four item fields stay null.
			if (bundle != null) {
				try {
					categoryItem_id = bundle.getString("CategoryID");
					categoryItem_name = bundle.getString("CategoryName");
					categoryItem_desc = bundle.getString("CategoryDesc");
					categoryItem_image = bundle.getString("CategoryImage");

					System.out.println("Id ==========>>>" + categoryItem_id);
					System.out.println("Name ============>>" + categoryItem_name);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			initialized();

			findViewByID();

			setUI();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setUI() {
		try {

			// Html.fromHtml turns the description's HTML tags into styled text.
			txt_desc.setText(Html.fromHtml(categoryItem_desc));
			txtViewTitle.setText(categoryItem_name);
			// A null or empty image path sets the launcher icon as a placeholder. The loader is
			// still called afterwards with that same path.
			if (categoryItem_image == null || categoryItem_image.length() <= 0 || categoryItem_image.equals("")) {
				imgViewLogo.setImageResource(R.drawable.ic_launcher);
			}
			mImageLoaderClass.DisplayImage(categoryItem_image, imgViewLogo, pgb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void findViewByID() {

		try {
			txt_desc = (TextView) findViewById(R.id.category_item_desc);
			imgViewLogo = (ImageView) findViewById(R.id.categoryList_list_image);
			txtViewTitle = (Button) findViewById(R.id.categoryList_list_name);
			pgb = (ProgressBar) findViewById(R.id.pgb);
			relative = (RelativeLayout) findViewById(R.id.categoryList_main_ll);
			// setAlpha takes 0 to 255, so 70 leaves the panel background about 27% opaque and 100
			// leaves the title background about 39% opaque.
			relative.getBackground().setAlpha(70);
			txtViewTitle.getBackground().setAlpha(100);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initialized() {

		try {
			mCommonMethods = new HJoomAppCommomMethod(this);

			mCommonSession = new HJoomAppCommonSession(this);

			cd = new ConnectionDetector(getApplicationContext());
			mImageLoaderClass = new ImageLoader(this);

			// The title comes from the footer_text string. "ItemDisplay" is the name btnHomeClick
			// compares with "MainActivity", so the Home button navigates from here. setFooter must
			// follow setHeader because it uses the activity that setHeader records.
			setHeader(getResources().getString(R.string.footer_text), this, true, "ItemDisplay");
			setFooter();

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

}
