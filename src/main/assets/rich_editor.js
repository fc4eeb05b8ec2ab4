/*
 * The editing page of EditorWebView: the RICHEditor calls and the table functions that Java makes,
 * answered through the EQ bridge (inputHtml, setHTML, the getHtml name, styles, img-edit, img-del)
 * and the TableJS bridge.
 */
var E = document.getElementById('editor');
var HIGHLIGHT = 'rgb(252, 239, 164)';
var SIZES = [0, 10, 13, 16, 18, 28, 32, 40];
var range = null, cell = null, lastStyles = '', htmlSet = false, images = {};

function call(name, data) {
    if (window.EQ) EQ.executeCallback(name, data);
}

// Java pastes this HTML into single-quoted scripts, so quotes, backslashes and line ends leave as
// character references; an empty page is sent as an empty paragraph.
function html() {
    return E.innerHTML.replace(/[\n\r\u2028\u2029'\\]/g, function (c) {
        return '&#' + c.charCodeAt(0) + ';';
    }) || '<p><br></p>';
}

function decode(h) {
    return String(h).replace(/&backslash;/g, '\\').replace(/&singlequotes;/g, "'");
}

function attr(s) {
    return String(s).replace(/&/g, '&amp;').replace(/"/g, '&quot;').replace(/</g, '&lt;');
}

function level(px) {
    var i = 1;
    while (i < 7 && px > SIZES[i]) i++;
    return i;
}

function inEditor() {
    var s = getSelection();
    return s.rangeCount > 0 && E.contains(s.getRangeAt(0).commonAncestorContainer);
}

function node() {
    var n = inEditor() ? getSelection().focusNode : E;
    return n.nodeType == 3 ? n.parentNode : n;
}

function restore() {
    if (inEditor()) return;
    if (!range) {
        range = document.createRange();
        range.selectNodeContents(E);
        range.collapse(false);
    }
    E.focus();
    getSelection().removeAllRanges();
    getSelection().addRange(range);
}

function styles() {
    var s = {}, keys = ['bold', 'italic', 'underline', 'strikeThrough', 'justifyLeft', 'justifyCenter',
        'justifyRight', 'insertOrderedList', 'insertUnorderedList'];
    for (var i = 0; i < keys.length; i++) s[keys[i]] = document.queryCommandState(keys[i]);
    var cs = getComputedStyle(node());
    s.fontSize = level(parseFloat(cs.fontSize));
    s.textColor = cs.color;
    s.backColor = document.queryCommandValue('backColor') || 'transparent';
    var json = JSON.stringify(s);
    if (json != lastStyles) {
        lastStyles = json;
        call('styles', json);
    }
}

function report() {
    var now = {}, list = E.querySelectorAll('img[id^="img-"]');
    for (var i = 0; i < list.length; i++) now[list[i].id.substring(4)] = true;
    for (var key in images) if (!now[key]) call('img-del', 'img-del-' + key);
    images = now;
    call('inputHtml', html());
    styles();
}

function exec(command, value) {
    restore();
    document.execCommand(command, false, value);
    report();
}

// Without a caret in the page yet, a size or colour becomes the page's default.
function format(command, value, style, css) {
    if (inEditor() || range) exec(command, value);
    else E.style[style] = css;
}

var RICHEditor = {
    setFontSize: function (px) { format('fontSize', level(px), 'fontSize', px + 'px'); },
    setTextColor: function (color) { format('foreColor', color, 'color', color); },
    setBold: function () { exec('bold'); },
    setItalic: function () { exec('italic'); },
    setUnderline: function () { exec('underline'); },
    setStrikeThrough: function () { exec('strikeThrough'); },
    setJustifyLeft: function () { exec('justifyLeft'); },
    setJustifyCenter: function () { exec('justifyCenter'); },
    setJustifyRight: function () { exec('justifyRight'); },
    setOrderedList: function () { exec('insertOrderedList'); },
    setUnorderedList: function () { exec('insertUnorderedList'); },
    setIndent: function () { exec('indent'); },
    setOutdent: function () { exec('outdent'); },
    setTodo: function () { exec('insertHTML', '<input type="checkbox">&nbsp;'); },
    setBackgroundColor: function () {
        restore();
        exec('hiliteColor', document.queryCommandValue('backColor') == HIGHLIGHT ? 'transparent' : HIGHLIGHT);
    },
    undo: function () { exec('undo'); },
    redo: function () { exec('redo'); },
    getHtml: function (name) { call(name, html()); },
    setHTML: function (h) {
        htmlSet = true;
        E.innerHTML = decode(h);
        call('setHTML', 'ok');
        report();
    },
    insertHTML: function (h) {
        h = decode(h);
        if (h) exec('insertHTML', h);
        else report();
    },
    insertText: function (text) { exec('insertText', decode(text)); },
    insertImage: function (url, alt, title, width) {
        exec('insertHTML', '<img src="' + attr(url) + '" id="img-' + attr(alt) + '" alt="' + attr(title) + '"'
            + (width > 0 ? ' width="' + width + '"' : '') + '><br>');
    },
    setImage: function (url, id, key) {
        var img = document.getElementById('img-' + id);
        if (img) {
            img.src = url;
            img.id = 'img-' + key;
            report();
        }
    },
    // no image overlays or uploads exist on this page
    removeEdit: function () {},
    removeProgress: function () {},
    setUploadProgress: function () {},
    setUploadFail: function () {},
    setNoteUpload: function () {}
};

// Tables: tapped through their onclick; rows and columns change around the last cell with the caret.
function getTableInfo(table) {
    var wrap = table.parentNode;
    if (wrap == E || !wrap.id || wrap.id.indexOf('table') != 0) {
        if (!table.id) table.id = 'table' + new Date().getTime();
        wrap = table;
    }
    if (window.TableJS) TableJS.setCurrentHtml(table.outerHTML, wrap.id);
}

function deleteTable(id) {
    var el = document.getElementById(id);
    if (el) {
        el.parentNode.removeChild(el);
        report();
    }
}

function setHtmlContent(id, h) {
    var el = document.getElementById(id);
    if (el) {
        if (el.tagName == 'TABLE') el.outerHTML = decode(h);
        else el.innerHTML = decode(h);
        report();
    }
}

function currentCell() {
    return cell && E.contains(cell) ? cell : E.querySelector('td');
}

function addRow() {
    var c = currentCell();
    if (!c) return;
    var row = c.parentNode, copy = row.cloneNode(true);
    for (var i = 0; i < copy.cells.length; i++) copy.cells[i].innerHTML = '';
    row.parentNode.insertBefore(copy, row.nextSibling);
    report();
}

function delRow() {
    var c = currentCell();
    if (!c || c.parentNode.parentNode.rows.length < 2) return;
    c.parentNode.parentNode.removeChild(c.parentNode);
    cell = null;
    report();
}

function columns(change) {
    var c = currentCell();
    if (!c) return;
    var table = c.parentNode, index = c.cellIndex;
    while (table.tagName != 'TABLE') table = table.parentNode;
    if (change < 0 && c.parentNode.cells.length < 2) return;
    for (var i = 0; i < table.rows.length; i++) {
        var row = table.rows[i], at = row.cells[Math.min(index, row.cells.length - 1)];
        if (change > 0) row.insertBefore(at.cloneNode(false), at.nextSibling);
        else row.removeChild(at);
        for (var j = 0; j < row.cells.length; j++) row.cells[j].style.width = Math.floor(100 / row.cells.length) + '%';
    }
    if (change < 0) cell = null;
    report();
}

function addColumn() { columns(1); }

function delColumn() { columns(-1); }

document.addEventListener('selectionchange', function () {
    if (!inEditor()) return;
    range = getSelection().getRangeAt(0).cloneRange();
    var c = node();
    while (c != E && c.tagName != 'TD') c = c.parentNode;
    if (c != E) cell = c;
    styles();
});

E.addEventListener('input', report);

E.addEventListener('click', function (e) {
    var t = e.target;
    if (t.type == 'checkbox') {
        if (t.checked) t.setAttribute('checked', '');
        else t.removeAttribute('checked');
        report();
    } else if (t.tagName == 'IMG' && t.id.indexOf('img-') == 0) {
        call('img-edit', JSON.stringify({id: 'img-edit-' + t.id.substring(4), src: t.getAttribute('src')}));
    }
});

// A page that Java fills reports after setHTML; an empty one reports once by itself.
setTimeout(function () {
    if (!htmlSet) report();
}, 500);
