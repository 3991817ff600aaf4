/*
 * Shows a scrollable picker of country calling codes and hands the chosen code back to the calling
 * fragment as an activity result. The launcher starts it for result. onCreate then loads a JSON
 * asset off the main thread into one flat list that mixes section-header rows with country rows.
 * That same list feeds both the RecyclerView adapter and the fast-scroll indicator, so their
 * positions match. Tapping a country row or the confirm button puts the code under the
 * "countryCode" extra with RESULT_OK and finishes.
 */
package android.talk.ai.at.ui.login

import databinding.CountryRegionBinding
import databinding.ItemCountryCodeBinding
import databinding.SectionHeaderBinding
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiTalkCountryRegionActivity : AppCompatActivity() {

    private lateinit var binding: CountryRegionBinding

    private var countryCodes: List<CountryCode>? = null
    /**
     * Calling codes shown in the common section, in this display order; CountryIndexComparator
     * ranks rows by their position in this list.
     */
    private val priorityCodes = listOf(86, 852, 886, 65, 1, 61, 81)
    /**
     * Returned by the confirm button when no row has been tapped.
     */
    private var selectedCountryCode = 86 // 默认国家代码


    companion object Launcher {
        fun launch(fragment: Fragment) {
            var intent: Intent = Intent(fragment.requireActivity(), AiTalkCountryRegionActivity::class.java)
            // The result comes back to the fragment's onActivityResult with request code 20001,
            // and the code sits in the "countryCode" extra.
            fragment.startActivityForResult(intent, 20001)
        }
    }

    private fun onConfirmClicked(view: View) {
        returnResult(selectedCountryCode) // 返回选中的国家代码
    }

    /**
     * Both exit paths go through here: an Int extra plus RESULT_OK, then finish so the caller
     * receives it.
     */
    private fun returnResult(countryCode: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra("countryCode", countryCode)
        setResult(RESULT_OK, resultIntent)
        finish() // 关闭当前 Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#140C2F")))

        binding = CountryRegionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }

        lifecycleScope.launch {

            // Suspends until the IO-thread load has assigned countryCodes; the rest of the block
            // resumes on the main thread, so the views can be touched here.
            loadCountryCodes() // Ensure data is loaded before proceeding

            // 此时 countryCodes 应该已经被初始化
            Log.d("TAG", "onCreate: " + countryCodes)

            val countryNames = countryCodes

            binding.fastScrollerRecycler.layoutManager = LinearLayoutManager(this@AiTalkCountryRegionActivity)

            // The indicator provider gets the same list instance as the adapter, so each adapter
            // position maps directly to the row it asks about.
            binding.fastScroller.setupWithRecyclerView(
                binding.fastScrollerRecycler, SectionTitleProvider(
                    countryNames
                )
            )

            val adapter = RecyclerViewAdapter(
                RecyclerViewAdapter.OnItemClickListener { countryCode ->
                    selectedCountryCode = countryCode // 更新选择的国家代码
                    returnResult(selectedCountryCode) // 返回选择的国家代码
                })

            // orEmpty only satisfies the nullable type; once loadCountryCodes returns normally,
            // countryCodes holds at least the common-section header.
            adapter.setItems(countryNames.orEmpty())
            binding.fastScrollerRecycler.adapter = adapter

        }
    }

    // Common countries first, then all countries grouped under section headers by their capital letter
    private suspend fun loadCountryCodes() = withContext(Dispatchers.IO) {
        assets.open("country_code.json").use { inputStream ->
            val reader = InputStreamReader(inputStream)
            // Gson returns null for an empty asset, so the later reads go through ?. and then
            // produce only the common header.
            val countryCodesData = Gson().fromJson(reader, CountryCodes::class.java)

            val processedData = mutableListOf<CountryCode>()
            // The common section's header uses "*" as its capital, which SectionTitleProvider
            // shows as the indicator text.
            processedData.add(CountryCode(chineseName = "常用国家和地区", chineseCapital = "*", isSectionHeader = true))

            val priorityItems = mutableListOf<CountryCode>()
            // Priority countries also stay in the full list below, so each one appears twice: once
            // here and once under its letter.
            countryCodesData?.countries?.filterTo(priorityItems) { it.countryCode in priorityCodes }
            // Example: codes 1, 86 and 852 sit at indices 4, 0 and 1 in priorityCodes, so they end
            // up ordered 86, 852, 1. indexOf cannot return -1 here because the filter kept only
            // listed codes.
            if (priorityItems.size > 1) priorityItems.sortWith(CountryIndexComparator(this@AiTalkCountryRegionActivity))
            processedData.addAll(priorityItems)

            // Because this starts at "*", an item whose capital is "*" joins the common section
            // without a new header, while any other first capital gets its own header.
            var currentCapital = "*"
            val sortedList = countryCodesData?.countries?.toMutableList()
            // sortWith is stable, so countries that share a capital keep their JSON order.
            if (sortedList != null && sortedList.size > 1) sortedList.sortWith(ChineseCapitalComparator())
            sortedList?.forEach { item ->
                if (item.chineseCapital != currentCapital) {
                    currentCapital = item.chineseCapital
                    val headerItem = CountryCode(
                        chineseName = currentCapital,
                        chineseCapital = currentCapital,
                        isSectionHeader = true
                    )
                    processedData.add(headerItem)
                }
                processedData.add(item)
            }

            // Written on the IO thread; onCreate reads it only after withContext has returned.
            countryCodes = processedData
        }
    }

    class CountryIndexComparator(
        private val countryRegionActivity: AiTalkCountryRegionActivity
    ) : Comparator<CountryCode> {
        /**
         * Meant only for codes in priorityCodes; an unlisted code gets index -1 and would sort
         * first.
         */
        override fun compare(o1: CountryCode, o2: CountryCode): Int {
            val index1 = countryRegionActivity.priorityCodes.indexOf(o1.countryCode)
            val index2 = countryRegionActivity.priorityCodes.indexOf(o2.countryCode)
            return compareValues(index1, index2)
        }
    }

    class ChineseCapitalComparator : Comparator<CountryCode> {
        override fun compare(o1: CountryCode, o2: CountryCode): Int {
            // Plain String comparison, so the order follows the character values of the capital
            // strings.
            return compareValues(o1.chineseCapital, o2.chineseCapital)
        }
    }

    @Keep
    data class CountryCodes(
        @SerializedName("countries")
        val countries: List<CountryCode>
    )

    /**
     * The defaults let header rows be built from just a name and a capital; headers reuse
     * chineseName as their title and chineseCapital as the indicator letter.
     */
    @Keep
    data class CountryCode(
        @SerializedName("englishName")
        val englishName: String = "",
        @SerializedName("chineseName")
        val chineseName: String = "",
        @SerializedName("englishCapital")
        val englishCapital: String = "",
        @SerializedName("chineseCapital")
        val chineseCapital: String = "",
        @SerializedName("phoneCode")
        val countryCode: Int = 0,
        val isSectionHeader: Boolean = false
    )

    class RecyclerViewAdapter(private val itemClickListener: OnItemClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<CountryCode>? = null

        enum class ViewType(val value: Int) {
            ITEM(0),
            SECTION_HEADER(1)
        }

        fun interface OnItemClickListener {
            fun onCountrySelected(countryCode: Int)
        }

        fun setItems(items: List<CountryCode>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // Header rows map to 1 and all other rows to 0; onCreateViewHolder handles exactly
            // these values and throws on anything else.
            return if (items?.get(position)?.isSectionHeader == true) ViewType.SECTION_HEADER.value else ViewType.ITEM.value
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val item = items?.get(position)
                holder.binding.nameText.text = item?.chineseName
                holder.binding.codeText.text = "+${item?.countryCode}"
                // The listener is set again on every bind, so a recycled view reports the item it
                // currently shows.
                holder.itemView.setOnClickListener { onItemViewClick(item, it) }
            } else if (holder is SectionHeaderViewHolder) {
                val item = items?.get(position)
                item?.let { holder.binding.titleText.text = it.chineseName }
            }
        }

        private fun onItemViewClick(item: CountryCode?, view: View) {
            // Falls back to 86, the same default as the activity, if the item is missing.
            itemClickListener.onCountrySelected(item?.countryCode ?: 86)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ViewType.ITEM.value -> {
                    val binding = ItemCountryCodeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    ItemViewHolder(binding)
                }

                ViewType.SECTION_HEADER.value -> {
                    val binding = SectionHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    SectionHeaderViewHolder(binding)
                }

                else -> throw IllegalArgumentException("viewType is not supported")
            }
        }

        override fun getItemCount(): Int {
            // Zero until setItems is called, so nothing is bound before the load finishes.
            return items?.size ?: 0
        }

        class ItemViewHolder(val binding: ItemCountryCodeBinding) : RecyclerView.ViewHolder(binding.root)

        class SectionHeaderViewHolder(val binding: SectionHeaderBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
