package analytics.store

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles logic for id exclusion: filters the custom ids by the
 * indices listed in the data.
 */
class IdExclusionFilter(private val customIds: Array<String>,
                        private val data: JSONObject,
                        private val config: FilterConfig) {
    val filteredIds: Array<String>
        get() {
            var ret = customIds
            if (readIndex() == 0) {
                // do nothing, index filter not needed
            } else if (readIndex() == -1 || readIndex() == config.excludedIndex) {
                ret = arrayOf()
            } else {
                var ids = arrayOf<String>()
                // Collect all listed indices and keep each customId whose index is not among them
                try {
                    var indices = arrayOf<Int>()
                    val entries: JSONArray = data.getJSONArray(StringDecoder.decodeWithThreeKeys("",
                            (FourthKeySource.key() xor 0x9c699771.toInt()).toChar(),
                            (FirstKeySource.key() xor 0x756f9).toChar(),
                            (SecondKeySource.key() xor 0xe746d24a.toInt()).toChar()))
                    for (i in 0 until entries.length()) {
                        indices += JSONObject(entries.get(i).toString()).getInt(StringDecoder.decodeWithThreeKeys("",
                                (SecondKeySource.key() xor 0xe746d2ba.toInt()).toChar(),
                                (ThirdKeySource.key() xor 0x7f185e66).toChar(),
                                (SecondKeySource.key() xor 0xe746d24f.toInt()).toChar()))
                    }
                    // Add every custom id whose index is not listed
                    for (i in customIds.indices) {
                        if (!indices.contains(i)) {
                            ids += customIds[i]
                        }
                    }
                } catch (ignored: JSONException) {
                }
                ret = ids
            }
            return ret
        }

    private fun readIndex(): Int {
        var index = -1
        try {
            index = data.getInt(StringDecoder.decodeWithTwoKeys("",
                    (FirstKeySource.key() xor 0x75648).toChar(),
                    (ThirdKeySource.key() xor 0x7f185ee0).toChar()))
        } catch (ignored: JSONException) {
        }
        return index
    }

}
