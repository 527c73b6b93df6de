package app.files

import dao.DaoHelper
import com.valrobex.androidscanner.moudle.main.NewFileViewModel
import com.valrobex.base.db.DiscernFileBeanDao
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun NewFileViewModel.loadData() {
    // Newest first. The query and the emission run on the caller's thread, with no suspension
    // between the start and the end message, so two loads never mix their records in one list.
    val dataBeans =
        DaoHelper.mDaoSession.discernFileBeanDao.queryBuilder()
            .orderDesc(DiscernFileBeanDao.Properties.CreateTime)
            .list()
    dataBeans.asFlow()
        .onStart {
            fileEvents.emit(MessageState.MessageStart)
        }.onCompletion {
            fileEvents.emit(MessageState.MessageEnd)
        }.collect {
            fileEvents.emit(MessageState.FileDataBean(it, false, false, 0))
        }
}
