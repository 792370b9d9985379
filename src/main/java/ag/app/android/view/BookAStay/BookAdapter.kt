/*
 * Shows a list of BookModel entries in a RecyclerView as hotel rows or section headers, chosen by
 * each item's type field. onCreateViewHolder maps type HEADER to a header holder and every other
 * type to a hotel row, and onBindViewHolder fills whichever holder it receives. Taps on a row's
 * button go to the listener through IBookAdapter, and isRecent switches the button to the
 * book-again text.
 */
package ag.app.android.view.BookAStay

import ag.app.android.Model.BookAStay.BookModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.HotelItemLayoutBinding
import ag.app.android.aeroguest.databinding.SectionHeaderLayoutBinding
import ag.app.android.view.Components.AgButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class BookAdapter(list: ArrayList<BookModel>, listener: BookFragment, isRecent: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list: List<BookModel>
    /**
     * View type for section header rows; any other type, including 0, is drawn as a hotel row.
     */
    private val HEADER = 1
    /**
     * Declared as IBookAdapter while the constructor takes a BookFragment, so BookFragment has to
     * implement that interface.
     */
    private val listener: IBookAdapter
    private val isRecent: Boolean

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = list[position]
        if(holder is BookViewHolder){
            val viewHolder = holder
            val hotelListener = listener

            viewHolder.hotelName.text = currentItem.hotelName
            val context = viewHolder.itemView.context
            // Formats city and country into one line with the two-word string resource.
            val hotelAddress = Utils.getString(context,R.string.common_two_dynamic_words,currentItem.city,currentItem.country
            )

            viewHolder.hotelContent.text = hotelAddress
            val imgIgnore = Utils.getDrawable(context, R.drawable.ic_no_image)
            // If the image fails to load, Glide shows ic_no_image instead.
            Glide.with(context).load(currentItem.primaryHotelImage).error(imgIgnore).into(viewHolder.hotelImage)

            viewHolder.hotelButton.setOnClickListener(View.OnClickListener {
                val root = viewHolder.itemView
                hotelListener.onClick(root, currentItem)
                // hideLoading runs as soon as the listener's onClick returns.
                viewHolder.hotelButton.hideLoading()
            })
            if(this.isRecent){
                val recentContext = viewHolder.itemView.context
                viewHolder.hotelButton.setButtonText(Utils.getString(recentContext,R.string.booking_bookAgain))
            }

            // Rows are recycled, so the margin is set in both branches: the last item gets 100
            // pixels of bottom space, and every other row is reset to 0 so a recycled former last
            // row loses it.
            if(position == list.lastIndex){
                val root: View = viewHolder.itemView
                // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
                val rootParams: ViewGroup.MarginLayoutParams = (root.layoutParams) as RecyclerView.LayoutParams
                rootParams.bottomMargin = 100
                root.layoutParams = rootParams
            }else{
                val root: View = viewHolder.itemView
                val rootParams: ViewGroup.MarginLayoutParams = (root.layoutParams) as RecyclerView.LayoutParams
                rootParams.bottomMargin = 0
                root.layoutParams = rootParams
            }

        }else if(holder is HeaderViewHolder){
            // Header items reuse the hotelName field as their title text.
            holder.headerText.text = currentItem.hotelName
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            0 ->{
                val bind = HotelItemLayoutBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hotel_item_layout
                    , parent,false)
                )
                return BookViewHolder(bind)
            }
            HEADER -> {
                // headerText is lateinit, so it is set right after the holder is built; reading it
                // earlier would throw.
                val binding = SectionHeaderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding.root).apply {
                    headerText = binding.headerText
                }
            }
            else -> {
                val bind = HotelItemLayoutBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                    R.layout.hotel_item_layout
                , parent,false)
                )
                return BookViewHolder(bind)
            }
        }
    }

    interface IBookAdapter {
        fun onClick(view: View?, item: BookModel)
    }

    /**
     * Copies the child views out of the binding once, so binding a row does not look them up
     * again.
     */
    class BookViewHolder(bind: HotelItemLayoutBinding): RecyclerView.ViewHolder(bind.root) {
        val hotelName: TextView = bind.hotelName
        val hotelImage: ImageView = bind.hotelImage
        val hotelContent: TextView = bind.hotelInfo
        val hotelButton: AgButton = bind.itemFullButton
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var headerText: TextView
    }

    init {
        this.list = list
        this.listener = listener
        this.isRecent = isRecent
    }
}
