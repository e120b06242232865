"""Helpers the rename scripts of this folder share: which files a script reads, the loop that applies its
rules and writes the changed files back, the call rewriter, and a few import-line helpers."""
import importlib.util, os, re, subprocess, sys

FIRST = "149860846b7ea117acafe06526c44752e1e89d0c"


def load(name):
    """The rename script `name` of this folder as a module (it reads sys.argv[1] as the root, like its caller)."""
    spec = importlib.util.spec_from_file_location(name, os.path.join(os.path.dirname(os.path.abspath(__file__)),
                                                                     name + ".py"))
    module = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(module)
    return module


def first_commit_files(root):
    """The first commit's .java/.kt files under src/main/java that the tree still holds (paths under it, sorted)."""
    out = subprocess.run(["git", "-C", root, "ls-tree", "-r", "--name-only", FIRST, "src/main/java"],
                         capture_output=True, check=True, text=True).stdout.split()
    return sorted(p[len("src/main/java/"):] for p in out
                  if p.endswith((".java", ".kt")) and os.path.isfile(os.path.join(root, p)))


def off_list_files(root):
    """first_commit_files on no build list (build/lists/*.txt)."""
    listed = set()
    lists = os.path.join(root, "build", "lists")
    for name in os.listdir(lists):
        if name.endswith(".txt"):
            with open(os.path.join(lists, name)) as f:
                for line in f:
                    line = line.strip()
                    if line and not line.startswith("#"):
                        listed.add(line.split()[0])
    return [p for p in first_commit_files(root) if p not in listed]


def tree_files(src):
    """Every .kt/.java file under src (paths under it, sorted)."""
    return sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src)
                  for f in fs if f.endswith((".kt", ".java")))


def apply_rules(rules, fixed_point=True):
    """fix(text, rel): each rule(text, java) in turn, again until nothing changes (calls nested in the arguments of
    a rewritten call), or once."""
    def fix(text, rel):
        java, prev = rel.endswith(".java"), None
        while text != prev:
            prev = text
            for rule in rules:
                text = rule(text, java)
            if not fixed_point:
                break
        return text
    return fix


def rewrite(src, rels, fix):
    """Writes fix(text, rel) back to each file of rels (paths under src) where it changes; returns those paths."""
    changed = []
    for rel in rels:
        path = os.path.join(src, rel)
        with open(path, encoding="utf-8") as f:
            old = f.read()
        new = fix(old, rel)
        if new != old:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
            changed.append(rel)
    return changed


def report(changed):
    for rel in changed:
        print(rel)
    print("%d files changed" % len(changed), file=sys.stderr)


def split_call(text, open_idx, comments=False, strip=True):
    """Given the index of '(' returns (args, index after ')') or None; skips strings/chars (and comments where
    `comments`); the args are stripped, or the raw segments between the commas."""
    depth, i, start, segs, n = 0, open_idx, open_idx + 1, [], len(text)
    while i < n:
        c = text[i]
        if c in "\"'":
            q = c
            i += 1
            while i < n and text[i] != q:
                i += 2 if text[i] == "\\" else 1
        elif comments and text.startswith("//", i):
            while i < n and text[i] != "\n":
                i += 1
            continue
        elif comments and text.startswith("/*", i):
            j = text.find("*/", i + 2)
            i = n if j < 0 else j + 2
            continue
        elif c in "([{":
            depth += 1
        elif c in ")]}":
            depth -= 1
            if depth == 0:
                segs.append(text[start:i])
                return [seg.strip() for seg in segs] if strip else segs, i + 1
        elif c == "," and depth == 1:
            segs.append(text[start:i])
            start = i + 1
        i += 1
    return None


def rewrite_calls(text, pattern, build, split_call, keep_callee=False):
    """Replaces every call whose callee matches `pattern` (regex ending just before '('): split_call(text, index of
    '(') gives (args, index after ')') or None, build(args) the new text of the whole call (with keep_callee: of
    what follows the callee) or None to keep it."""
    rx = re.compile(pattern + r"\(")
    pos, out = 0, []
    while True:
        m = rx.search(text, pos)
        if not m:
            break
        res = split_call(text, m.end() - 1)
        new = build(res[0]) if res else None
        if new is None:
            out.append(text[pos:m.end()])
            pos = m.end()
            continue
        out.append(text[pos:m.end() - 1] if keep_callee else text[pos:m.start()])
        out.append(new)
        pos = res[1]
    out.append(text[pos:])
    return "".join(out)


def receiver(expr, quotes=True):
    """Kotlin receiver text: wrapped in parentheses unless it is a plain name/member/call chain (or, with quotes, a
    string)."""
    depth, top = 0, []
    for c in expr:
        if c in "([{":
            depth += 1
        elif c in ")]}":
            depth -= 1
        elif depth == 0:
            top.append(c)
    return expr if re.fullmatch(r"[\w.!?\"]+" if quotes else r"[\w.!?]+", "".join(top)) else "(" + expr + ")"


def imported(text, fq):
    return re.search(r"^import " + re.escape(fq) + r"[ \t]*;?[ \t]*$", text, re.M) is not None


def drop_import(text, fq):
    return re.sub(r"^import " + re.escape(fq) + r"[ \t]*;?[ \t]*\n", "", text, flags=re.M)


def code_sub(text, pattern, repl):
    """re.sub on every line that is not an import/package line."""
    out = []
    for line in text.split("\n"):
        if line.startswith("import ") or line.startswith("package "):
            out.append(line)
        else:
            out.append(re.sub(pattern, repl, line))
    return "\n".join(out)
