/*
 * Supplies the list of candidate exercises shown when one exercise in a workout is being replaced,
 * as an MVI view model driven by handleIntent. Intents change the stored action id, query,
 * category filter or selection. Reload then runs filterActions, which narrows the workout's
 * actions by category and keyword. It passes the result to buildReplaceItems, which adds sections
 * for recommended picks, recent replacements and alphabetical groups. Both helpers read the action
 * id from the current state and the workout from workoutHolder, so Open must set the id before a
 * Reload can produce anything.
 */
package zalledex.armworkoutformen.armexercises.ui.editplan

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.viewModelScope
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.framework.mvi.MVIBaseVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActionSorter
import unnamed.ExerciseVo
import unnamed.HeaderItem
import unnamed.LocaleConfig
import unnamed.Logger
import unnamed.PlanEntry
import unnamed.PlanRepository
import unnamed.ReplaceEffect
import unnamed.ReplaceIntent
import unnamed.ReplaceItem
import unnamed.ReplaceState
import unnamed.UiCategories
import unnamed.WorkoutHolder
import java.util.regex.Pattern

class ReplaceExerciseVM(savedStateHandle: SavedStateHandle) :
    MVIBaseVm<ReplaceState, ReplaceEffect, ReplaceIntent>(savedStateHandle) {

    /**
     * Resolved on first access; in this class it is only used to look up header and label strings
     * inside buildReplaceItems.
     */
    val contextHolder = lazy { MyContextWrapper.wrap(null, null) }
    val context: Context by contextHolder

    /**
     * Source of the WorkoutVo; when it holds nothing, both filterActions and buildReplaceItems
     * return an empty list.
     */
    val workoutHolder = WorkoutHolder()

    val lazyHelper = lazy { LazyHelper(this) }

    override fun initState() = ReplaceState(-1, emptyList(), null, emptyList(), null)

    fun handleIntent(ca: ReplaceIntent) {

        when (ca) {
            is ReplaceIntent.Reload -> {
                viewModelScope.launch {
                    // State is read inside the coroutine, so the query and categories used are
                    // whatever is current when it runs.
                    val stat = uiState.value
                    val filtered = filterItemsFromState(this@ReplaceExerciseVM, stat.query, stat.categories)
                    setState(uiState.value.copy(items = buildItemsFromState(this@ReplaceExerciseVM, filtered)))
                }
            }

            is ReplaceIntent.Toggle -> {
                // The snapshot is taken synchronously, and the coroutine's setState copies this
                // snapshot rather than re-reading uiState.
                val stat = uiState.value
                val list = ArrayList(stat.categories)
                // Flips membership: with [1, 3], toggling 3 gives [1] and toggling 2 gives [1, 3,
                // 2].
                if (!list.remove(ca.category)) list.add(ca.category)

                viewModelScope.launch {
                    val filtered = filterItemsFromState(this@ReplaceExerciseVM, stat.query, list)
                    setState(stat.copy(categories = list, items = filtered))
                }
            }

            is ReplaceIntent.Query -> {
                // Only stores the text; the list is not refiltered until the next Reload, Toggle
                // or Sample.
                setState(uiState.value.copy(query = ca.query))
            }

            is ReplaceIntent.Sample -> {
                // Replaces the category filter wholesale instead of toggling single entries.
                val categories = ca.categories
                val query = uiState.value.query
                viewModelScope.launch {
                    val filtered = filterItemsFromState(this@ReplaceExerciseVM, query, categories)
                    setState(uiState.value.copy(categories = categories, items = filtered))
                }
            }

            is ReplaceIntent.Select -> {
                val action = ca.action
                val last = uiState.value.selectedAction
                // Selecting the already selected action clears the selection; any other action
                // replaces it.
                if (last != null && last.actionId == action.actionId) {
                    setState(uiState.value.copy(selectedAction = null))
                } else {
                    setState(uiState.value.copy(selectedAction = action))
                }

                // The effect carries the tapped id and the previously selected id, which is null
                // when nothing was selected, and it is sent on both select and deselect.
                val effect = ReplaceEffect(action.actionId, last?.actionId)
                viewModelScope.launch {
                    sendEffect(effect)
                }
            }

            is ReplaceIntent.Open -> {
                // Sets only the action id being replaced; items stay as they are until a later
                // intent rebuilds them.
                viewModelScope.launch(Dispatchers.Main) {
                    setState(uiState.value.copy(actionId = ca.actionId))
                }
            }
        }
    }

    companion object {

        /**
         * Uses the state's action id, so the action being replaced is excluded from its own
         * candidates.
         */
        @JvmStatic
        fun filterItemsFromState(vm: ReplaceExerciseVM, query: String?, list: List<Int>): List<ReplaceItem> {
            return vm.filterActions(vm.uiState.value.actionId, list, query)
        }

        @JvmStatic
        fun buildItemsFromState(vm: ReplaceExerciseVM, totalList: List<ReplaceItem>): List<Any> {
            return vm.buildReplaceItems(vm.uiState.value.actionId, totalList)
        }

        /**
         * 从列表中随机取出 i 个，优先核心形体动作
         */
        @JvmStatic
        fun sampleActions(list: List<ReplaceItem>?, i: Int, palns: LinkedHashMap<Int, PlanEntry>): List<ReplaceItem> {
            if (list == null) {
                return emptyList()
            }
            val result = ArrayList<ReplaceItem>()
            var l: MutableList<ReplaceItem>
            val byBodyParts = hashMapOf<Int, MutableList<ReplaceItem>>()
            list.forEach { replace ->
                // 根据 key 分组
                val key = palns[replace.action.actionId]?.group ?: 0
                l = byBodyParts[key] ?: ArrayList<ReplaceItem>().apply {
                    byBodyParts[key] = this
                }
                l.add(replace)
            }
            // 随机抽出 i 个动作
            // 按照 group 顺序取值，并且优先核心形体
            // 直到 result 填满了 i 个
            sequenceOf(*byBodyParts.keys.toTypedArray())
                .sortedWith(naturalOrder())
                .any {
                    if (result.size >= i) {
                        // 达到限定数量，直接终止
                        return@any true
                    }
                    val currentList = byBodyParts[it]!!
                    val byCores = hashMapOf<Int, MutableList<ReplaceItem>>()

                    currentList.forEach { replace ->
                        val key = if (ActionSorter.coreActionIds.contains(replace.action.actionId)) 1 else 0
                        l = byCores[key] ?: ArrayList<ReplaceItem>().apply {
                            byCores[key] = this
                        }
                        l.add(replace)
                    }

                    if (byCores.containsKey(1)) {
                        val ks = byCores[1]!!.toMutableList()
                        ks.shuffle()
                        // take(i - result.size) caps each addition at the remaining quota, so
                        // result never exceeds i.
                        result.addAll(ks.take(i - result.size))
                    }

                    if (result.size >= i) {
                        // 达到限定数量，直接终止
                        return@any true
                    }

                    if (byCores.containsKey(0)) {
                        val ks = byCores[0]!!.toMutableList()
                        ks.shuffle()
                        result.addAll(ks.take(i - result.size))
                    }

                    false
                }

            return result
        }
    }

    /**
     * 生成动作替换列表
     */
    fun buildReplaceItems(actionId: Int, totalList: List<ReplaceItem>): List<Any> {

        // If the workout, its exercise map or the current exercise is missing, not even the full
        // list is returned.
        val wkt = workoutHolder.get() as WorkoutVo? ?: return emptyList()
        val list = wkt.exerciseVoMap ?: return emptyList()
        val exercise = list[actionId] ?: return emptyList()
        // 当前动作的替换记录
        val planList = PlanRepository.getPlanIdList().filter { it.planId == actionId }
        // 查询记录中的动作在列表中的条目
        val tempList = planList.mapNotNull { plan ->
            // 列表中包含的动作
            totalList.find { it.action.actionId == plan.actionId }
        }

        // 开始计算适合替换的动作
        // 先筛选能替换的列表：同类型的动作，否则为常用动作
        val planMap = planList.associateByTo(LinkedHashMap<Int, PlanEntry>()) { it.actionId }

        val condList: ArrayList<ExerciseVo>
        val type = exercise.detail?.type
        // Types 45 and 52 only consider exercises of the same type; every other type falls back to
        // exercises whose detail JSON has move_popular equal to 1.
        if (type == 45) {
            condList = ArrayList(list.values.mapNotNull { if (it?.detail?.type == 45) it else null })
        } else if (type == 52) {
            condList = ArrayList(list.values.mapNotNull { if (it?.detail?.type == 52) it else null })
        } else {
            condList = ArrayList()
            list.values.forEach { vo ->
                if (vo == null) return@forEach
                val poputal = vo.detail?.run {
                    try {
                        JSONObject(this.json).optInt("move_popular") == 1
                    } catch (e: Throwable) {
                        Logger.error(e)
                        false
                    }
                } ?: false
                if (poputal) {
                    condList.add(vo)
                }
            }
        }

        // Keeps totalList order and drops candidates that did not pass filterActions, such as the
        // current action or items outside the category and keyword filters.
        val filterList = ArrayList<ReplaceItem>().apply {
            totalList.forEach {
                if (condList.find { c -> c.actionId == it.action.actionId } != null) {
                    add(it)
                }
            }
        }
        // 优先展示同行的动作
        val parea = ActionSorter.getArea(actionId)
        val filterMap = LinkedHashMap<Int, MutableList<ReplaceItem>>().apply {
            filterList.forEach {
                val area = ActionSorter.getArea(it.action.actionId)
                // Key is relative to the current action's area: with parea 3, area 2 maps to 1,
                // area 3 to 2 and area 5 to 0.
                val key = when {
                    area < parea -> 1
                    area == parea -> 2
                    else -> 0
                }
                val list = getOrPut(key) { ArrayList() }
                list.add(it)
            }
        }
        val instanceList = ArrayList<ReplaceItem>()
        // Takes up to 2 same-area picks, then 2 lower-area and 1 higher-area, giving at most 5
        // recommendations.
        if (filterMap.containsKey(2)) {
            val exactlyList = sampleActions(filterMap[2], 2, planMap)
            // 当前列表中同行的动作
            val groupList = planList.filter { plan -> exactlyList.find { it.action.actionId == plan.actionId } != null }
            // Only used for membership tests, so output order follows exactlyList: picks that have
            // a plan entry come first, then the rest.
            val sorted = groupList.sortedWith(compareByDescending { it.group })
            exactlyList.forEach {
                val poston = sorted.find { t -> t.actionId == it.action.actionId }
                if (poston != null) {
                    instanceList.add(it)
                }
            }
            exactlyList.forEach {
                val poston = sorted.find { t -> t.actionId == it.action.actionId }
                if (poston == null) {
                    instanceList.add(it)
                }
            }
        }
        if (filterMap.containsKey(1)) {
            instanceList.addAll(sampleActions(filterMap[1], 2, planMap))
        }
        if (filterMap.containsKey(0)) {
            instanceList.addAll(sampleActions(filterMap[0], 1, planMap))
        }


        val itemsList = ArrayList<Any>()


        // 优先增加推荐的
        if (instanceList.isNotEmpty()) {
            itemsList.add(HeaderItem(context.getString(R.string.ly_recommend)))
            // 设置 Label
            val currentArea = ActionSorter.getArea(exercise.actionId)
            // Labels are set on copies, so the originals remain equal to tempList entries and the
            // removeAll below can still match them.
            val label = instanceList.mapTo(ArrayList(instanceList.size)) { it.copy() }.apply {


                forEach {
                    val area = ActionSorter.getArea(it.action.actionId)
                    it.label =
                        when {
                            area < currentArea -> context.getString(R.string.ly_core)
                            area > currentArea -> context.getString(R.string.rm_body_item)
                            else -> context.getString(R.string.ly_similar)
                        }
                }
            }
            itemsList.addAll(label)
        }


        // Past replacements that are not already recommended, ordered by plan group from highest
        // to lowest and capped at 5.
        val typeMap = ArrayList(tempList)
            .apply {
                removeAll { it in instanceList }
            }
            .sortedWith(compareByDescending { planMap[it.action.actionId]?.group })
            .take(5)

        // 添加历史记录
        if (typeMap.isNotEmpty()) {
            itemsList.add(HeaderItem(context.getString(R.string.sq_recently)))
            itemsList.addAll(typeMap)
        }


        // Groups by the key built in filterActions; the sorted map yields headers in key order.
        val typeStrMap = totalList.groupBy { it.key }.toSortedMap()
        // 添加所有动作
        typeStrMap
            .keys
            .filter { it.isNotBlank() }
            .forEach {
                itemsList.add(HeaderItem(it))
                itemsList.addAll(typeStrMap[it]!!)
            }
        // 如果有无名分组，总是放在最底下
        if (typeStrMap.containsKey("")) {
            itemsList.add(HeaderItem(context.getString(R.string.ab_others)))
            itemsList.addAll(typeStrMap[""]!!)
        }

        return itemsList
    }

    /**
     * 根据筛选条件以及关键字筛选动作列表
     */
    fun filterActions(actionId: Int, flags: List<Int>, keyword: String?): List<ReplaceItem> {
        // Without a workout there is nothing to filter.
        val wkt = workoutHolder.get() as WorkoutVo? ?: return emptyList()

        // 收集所选分类对应的 id
        val ids: MutableList<Any> = ArrayList()
        // Unions the ids of all selected categories; a flag missing from categoryMap throws on !!.
        flags.forEach { ids.addAll(UiCategories.categoryMap[it]!!) }
        val pattern: Pattern? = if (keyword.isNullOrEmpty()) {
            null
        } else {
            // Quoting makes characters such as '.' or '+' match literally; the search is a
            // case-insensitive substring match.
            Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
        }
        return wkt
            .dataList
            ?.filter {
                it.actionId != actionId
            }
            ?.filter { action ->
                wkt.exerciseVoMap?.get(action.actionId)?.run vm@{
                    // An action passes when its detail list shares at least one id with the
                    // selection, for example [4, 9] against {9, 12}; no selected categories means
                    // all pass.
                    val b = if (ids.isNotEmpty()) {
                        (this.detail?.list ?: emptyList()).toSet().intersect(ids)
                            .isNotEmpty()
                    } else {
                        true
                    }

                    if (!b) return@vm false
                    // Actions without an ExerciseVo are dropped by the ?: false below, and so are
                    // actions with a null name when a keyword is set.
                    pattern == null || keyword.isNullOrEmpty() || (this@vm.name?.run { pattern.matcher(this).find() } == true)
                } ?: false
            }
            ?.map {
                ReplaceItem(
                    it,
                    wkt.exerciseVoMap?.get(it.actionId)?.name
                        ?.run {
                            // The group key is the name's first character only when the current
                            // language equals the default one; otherwise it is empty and the item
                            // falls under the final others section.
                            if (LocaleConfig.currentLocale.language == LocaleConfig.defaultLanguage.locale.language && isNotEmpty())
                                this.first().toString()
                            else
                                ""
                        }
                        ?: "",
                    null,
                    ""
                )
            }
            ?: emptyList()
    }
}
