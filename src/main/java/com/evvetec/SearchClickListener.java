/*
 * Handles the search button: an empty input shows a warning dialog; otherwise only the first
 * character of the input is looked up in sourceChars, and the character at the same index of
 * targetChars is shown.
 */
package com.evvetec;

import android.app.AlertDialog;
import android.view.View;

final class SearchClickListener
    implements android.view.View.OnClickListener
{

    final search searchActivity;

    SearchClickListener(search _searchActivity)
    {
        searchActivity = _searchActivity;
    }

    public final void onClick(View view)
    {
    	//空内容警告
        if(searchActivity.input.getText().length() == 0)
        {
            (new AlertDialog.Builder(searchActivity)).setTitle(R.string.warn_title).setMessage(R.string.search_warn).setIcon(R.drawable.android).show();
            return;
        }
        else
        {
            int i = searchActivity.sourceChars.indexOf(searchActivity.input.getText().toString().substring(0, 1));
            // When the character is not found, the whole input is echoed; when it is found at
            // index 3, result shows character 3 of targetChars.
            if(i<0)
            	searchActivity.result.setText(searchActivity.input.getText().toString());
            else
            	searchActivity.result.setText(searchActivity.targetChars.substring(i, i+1));
            return;
        }
    }
}
