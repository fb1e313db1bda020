package app.ui.handlers

import android.view.View
import android.widget.AdapterView
import com.wellatro.cms.thinkingmeme.model.ItemDropDown

/**
 * This class listens for item selection from a dropdown spinner.
 */
class DropDownSelectListener
/**
 * Constructor.
 * @param items the list of dropdown items
 * @param handler the handler that receives the selected item
 */
    (val items: List<*>,
     val handler: LevelSelectHandler) : AdapterView.OnItemSelectedListener {


    override fun onItemSelected(parent: AdapterView<*>,
                                view: View?, position: Int, id: Long) {
        try{
            // A cast failure or any exception from the handler is swallowed, so a non-ItemDropDown
            // entry selects nothing.
            val item = parent.getItemAtPosition(position) as ItemDropDown
            handler.selectLevel(item)
        }catch(ex: Exception){

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
