/*
 * Tests for the category drawer view model built by GoodsSortDrawerFactory over a three-level
 * category tree. Each test builds the model with a number of visible levels and a starting
 * position, then clicks rows and checks the flat list of shown rows. names() writes that list as
 * text: each row is its name, followed by "*" if it is selected and "+" if it is expanded. A click
 * must keep exactly one selected path. It must expand only one branch at a time. The returned
 * click DTO must report the old row, the new row and how many rows were taken out.
 */
package com.jh.qgp.goodssort.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.util.GsonUtil;

import org.junit.Test;

import java.util.List;

public class SortDrawerViewModelTest {
    /**
     * A and B each carry two levels of children, while C has none, so the tests can pick a branch
     * that cannot be expanded. Keys and values are unquoted, so the parser has to accept lenient
     * JSON.
     */
    private static final String TREE = "[{id:A,name:A,currentLevel:1,children:["
            + "{id:a1,name:a1,currentLevel:2,children:[{id:x1,name:x1,currentLevel:3},{id:x2,name:x2,currentLevel:3}]},"
            + "{id:a2,name:a2,currentLevel:2,children:[{id:y1,name:y1,currentLevel:3}]}]},"
            + "{id:B,name:B,currentLevel:1,children:[{id:b1,name:b1,currentLevel:2,children:[{id:z1,name:z1,currentLevel:3}]}]},"
            + "{id:C,name:C,currentLevel:1}]";

    /**
     * Each test gets a freshly parsed tree, so selection and expansion flags set on the DTOs by
     * one test never reach another.
     */
    private final List<CategorySDTO> tree = GsonUtil.parseList(TREE, CategorySDTO.class);
    /**
     * Rows shown by the last view model built; later checks read this same list after clicks, so
     * they depend on the view model changing it in place.
     */
    private List<BaseCategorySDTO> shown;

    /**
     * An initPos of -1 makes the model select and expand A and then the first child on every
     * visible level. An initPos of 1 selects B when there is only one level.
     */
    private ISortDrawerVM vm(int levelCount, int initPos) {
        ISortDrawerVM vm = GoodsSortDrawerFactory.createSortViewModel(tree, levelCount, initPos);
        shown = vm.getGoodsSortInfoFirst();
        return vm;
    }

    /**
     * For example, with A selected and expanded and its child a1 selected, the text is "A*+ a1* a2
     * B C".
     */
    private String names() {
        StringBuilder names = new StringBuilder();
        for (BaseCategorySDTO dto : shown) {
            names.append(dto.getName()).append(dto.isSelected() ? "*" : "").append(dto.isExpand() ? "+" : "").append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Matches on the exact name among the rows shown now; a row hidden inside a collapsed branch
     * fails the test rather than returning null.
     */
    private BaseCategorySDTO item(String name) {
        for (BaseCategorySDTO dto : shown) {
            if (dto.getName().equals(name)) {
                return dto;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void oneLevelMovesTheSelection() {
        // With one level nothing expands, so a click only moves the selection, here from row 1 (B)
        // to row 2 (C).
        ISortDrawerVM vm = vm(1, 1);
        assertEquals("A B* C", names());
        GoodsSortDrawerClickDTO click = vm.getChangedClickItemDTO(item("C"));
        assertEquals("A B C*", names());
        assertEquals(1, click.getLastPos());
        assertEquals(2, click.getCurPos());
        assertEquals("C", vm.getCurrentSelectedSortDTO().getName());
    }

    @Test
    public void twoLevelsExpandOneFirstLevelItemAndSelectASecondLevelItem() {
        ISortDrawerVM vm = vm(2, -1);
        assertEquals("A*+ a1* a2 B C", names());

        vm.getChangedClickItemDTO(item("a2"));
        assertEquals("A*+ a1 a2* B C", names());

        // Clicking B collapses A and removes its 2 rows (a1 and a2). After that removal B sits at
        // row 1, which is why curPos is 1 and not 3.
        GoodsSortDrawerClickDTO click = vm.getChangedClickItemDTO(item("B"));
        assertEquals("A B*+ b1* C", names());
        assertEquals(0, click.getLastPos());
        assertEquals(2, click.getRemoveCount());
        assertEquals(1, click.getCurPos());
        assertEquals("b1", vm.getCurrentSelectedSortDTO().getName());

        // Clicking the expanded B again collapses it but keeps b1 as the current selection, even
        // though b1 is no longer shown.
        vm.getChangedClickItemDTO(item("B"));
        assertEquals("A B* C", names());
        assertEquals("b1", vm.getCurrentSelectedSortDTO().getName());
    }

    @Test
    public void threeLevelsExpandAndCollapseAndKeepOneThirdLevelSelection() {
        ISortDrawerVM vm = vm(3, -1);
        assertEquals("A*+ a1*+ x1* x2 a2 B C", names());

        vm.getChangedClickItemDTO(item("x2"));
        assertEquals("A*+ a1*+ x1 x2* a2 B C", names());

        // Opening a2 collapses a1 and removes its two rows x1 and x2. The first child y1 becomes
        // the selection.
        GoodsSortDrawerClickDTO click = vm.getChangedClickItemDTO(item("a2"));
        assertEquals("A*+ a1 a2*+ y1* B C", names());
        assertEquals(2, click.getRemoveCount());
        assertEquals("y1", vm.getCurrentSelectedSortDTO().getName());

        // The rows removed under A are a1, a2 and y1, so removeCount is 3. B then moves up to row
        // 1.
        click = vm.getChangedClickItemDTO(item("B"));
        assertEquals("A B*+ b1*+ z1* C", names());
        assertEquals(3, click.getRemoveCount());
        assertEquals(1, click.getCurPos());
        assertEquals("z1", vm.getCurrentSelectedSortDTO().getName());

        vm.getChangedClickItemDTO(item("B"));
        assertEquals("A B* C", names());
        assertEquals("z1", vm.getCurrentSelectedSortDTO().getName());
        assertTrue(vm.getCurrentSelectedSortDTO().isSelected());

        // Opening A again rebuilds its default first path (a1, then x1) and takes the selection
        // away from B.
        vm.getChangedClickItemDTO(item("A"));
        assertEquals("A*+ a1*+ x1* x2 a2 B C", names());
        assertFalse(item("B").isSelected());
    }

    @Test
    public void pickingABranchWithoutDeeperItemsLeavesNoSelectionOfTheOldBranch() {
        // C has no children, so picking it leaves no deeper item selected. The current selection
        // must become null rather than keep an item from the old branch.
        ISortDrawerVM three = vm(3, -1);
        three.getChangedClickItemDTO(item("C"));
        assertEquals("A B C*", names());
        assertNull(three.getCurrentSelectedSortDTO());

        ISortDrawerVM two = vm(2, 1);
        two.getChangedClickItemDTO(item("C"));
        assertNull(two.getCurrentSelectedSortDTO());
    }
}
