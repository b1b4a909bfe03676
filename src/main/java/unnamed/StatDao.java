/*
 * Access contract for cached Stat rows: single and bulk insert, delete by id lists, by sent state
 * or all, and count or read every row.
 */
package unnamed;

import com.yao.guang.statistics.cache.repository.Stat;

import java.util.List;

/**
 * 统计缓存表的访问（实现为 StatDaoImpl）
 */
public interface StatDao {

    void insert(Stat stat);

    void insertAll(List<Stat> stats);

    void deleteByIds(List<String> ids);

    void deleteByIdList(List<String> sessionIdList);

    void deleteAll();

    void deleteSent();

    int count();

    List<Stat> getAll();
}
