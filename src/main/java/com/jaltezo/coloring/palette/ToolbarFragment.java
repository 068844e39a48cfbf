/*
 * Inflates the toolbar layout and fills its RecyclerView with a ToolAdapter laid out as one
 * horizontal row.
 */
package com.jaltezo.coloring.palette;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.coloring.R;

public class ToolbarFragment extends Fragment {

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override @Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent, so full-size layout params are set by hand.
		View v = inflater.inflate(R.layout.fragment_toolbar, null);
		v.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
				));
		RecyclerView recyclerView = v.findViewById(R.id.recycler);
		ToolAdapter adapter = new ToolAdapter(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The item count comes from a resource array and does not change, so a fixed size is
		// declared.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		return v;
	}
}
