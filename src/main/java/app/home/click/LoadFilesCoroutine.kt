package app.home.click

import dao.DaoHelper
import com.valrobex.androidscanner.moudle.main.NewFileViewModel
import com.valrobex.base.db.DiscernFileBeanDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class LoadFilesCoroutine(
    private val viewModel: NewFileViewModel
) {
    //按创建时间倒序加载识别文件
    suspend fun loadData() {
        // The query runs on the caller's thread, before flowOn applies; flowOn moves only the
        // emission of the loaded list.
        var allFileNameFeatureBean = DaoHelper.mDaoSession.discernFileBeanDao.queryBuilder()
            .orderDesc(DiscernFileBeanDao.Properties.CreateTime).list()

        // This flow represents a cold stream that emits the file list when collected
        // but it doesn't run anything just yet!
        flowOf(allFileNameFeatureBean)
            .flowOn(Dispatchers.Default)
            .onStart {
                // The whole list, empty or not, is emitted once and replaces LOADING.
                viewModel.scanningFileUISate.value = ScanningFileUISate.LOADING
            }
            .catch { e ->
                viewModel.scanningFileUISate.value = ScanningFileUISate.ERROR
            }
            .collect { fileNameFeatureBeans ->
                viewModel.scanningFileUISate.value = ScanningFileUISate(fileNameFeatureBeans, false)
            }
    }
}
