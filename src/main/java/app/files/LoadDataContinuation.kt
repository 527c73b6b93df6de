package app.files

import dao.DaoHelper
import com.valrobex.androidscanner.moudle.main.NewFileViewModel
import com.valrobex.base.db.DiscernFileBeanDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

suspend fun NewFileViewModel.loadData() {
    // Newest first. The query runs on the caller's thread; flowOn below moves only the emission of
    // the loaded list.
    val dataBeans =
        DaoHelper.mDaoSession.discernFileBeanDao.queryBuilder()
            .orderDesc(DiscernFileBeanDao.Properties.CreateTime)
            .list()
    dataBeans.asFlow().flowOn(Dispatchers.IO)
        .onStart {
            fileEvents.value = MessageState.MessageStart
        }.catch {
            fileEvents.value = MessageState.MessageEnd
        }.collect {
            fileEvents.value = MessageState.FileDataBean(it, false)
        }
}
