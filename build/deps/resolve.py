#!/usr/bin/env python3
"""Resolve the dependency closure of build/deps/seeds.txt once and write every
artifact of it as a direct dependency (exclusions *:*) into the root pom.xml,
between <!-- deps:begin -->/<!-- deps:end --> (main) and
<!-- testdeps:begin -->/<!-- testdeps:end --> (test scope).

Maven is only the download client: POMs (and Gradle .module files) are fetched
by a throwaway pom of type=pom/type=module dependencies; this script reads them.
Rules: compile+runtime scopes, no optional/test/provided; a Kotlin-multiplatform
root goes to its androidJvm (else jvm) variant as its .module says; highest
version per artifact; .module dependencyConstraints and the ALIGN families
below pull members of one group to one version; packaging from .module / POM.

Usage: python3 build/deps/resolve.py [--pom pom.xml] [--seeds build/deps/seeds.txt]
"""
import argparse, fnmatch, json, os, re, subprocess, sys, tempfile, time
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
# (group regex, artifactId regex): the members of a family, per group, get the family's highest version.
ALIGN = [
    (r"androidx\.compose\.(ui|runtime|foundation|animation)", r".*"),
    (r"androidx\.(lifecycle|navigation|activity|fragment|room|work|media3)", r".*"),
    (r"org\.jetbrains\.kotlinx", r"kotlinx-coroutines-.*"),
    (r"org\.jetbrains\.kotlinx", r"kotlinx-serialization-.*"),
    (r"org\.jetbrains\.kotlin", r"kotlin-.*"),
    (r"io\.sentry", r"sentry(?!-native).*"),  # sentry-native-ndk has versions of its own
    (r"com\.squareup\.(okhttp3|retrofit2)|com\.google\.dagger", r".*"),
]
EXCL_ALL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
QUAL = {"alpha": 1, "a": 1, "beta": 2, "b": 2, "milestone": 3, "m": 3, "rc": 4, "cr": 4,
        "snapshot": 5, "": 6, "ga": 6, "final": 6, "release": 6, "sp": 7}


def vkey_items(v):
    out = []
    for p in re.findall(r"\d+|[a-z]+", v.lower()):
        out.append((2, int(p), "") if p.isdigit() else (1, QUAL.get(p, 6.5), p))
    return out


def vcmp(a, b):
    """Maven-like version order: 1.0-alpha < 1.0-rc01 < 1.0 < 1.0.1."""
    A, B = vkey_items(a), vkey_items(b)
    for i in range(max(len(A), len(B))):
        x = A[i] if i < len(A) else None
        y = B[i] if i < len(B) else None
        x = x or ((2, 0, "") if y[0] == 2 else (1, 6, ""))
        y = y or ((2, 0, "") if x[0] == 2 else (1, 6, ""))
        if x != y:
            return -1 if x < y else 1
    return 0


def vmax(a, b):
    return b if a is None or vcmp(b, a) > 0 else a


class Missing(Exception):
    pass


def path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


def mvn_fetch(coords):
    """Download (g, a, v, type) tuples with Maven; return the set of those that failed."""
    coords = sorted(set(coords))
    failed, todo = set(), list(coords)
    while todo:
        deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                       f"<type>{t}</type>{EXCL_ALL}</dependency>\n" for g, a, v, t in todo)
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, "pom.xml"), "w") as f:
                f.write("<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>fetch</artifactId>"
                        f"<version>0</version><dependencies>\n{deps}</dependencies></project>\n")
            r = subprocess.run(["mvn", "-B", "-q", f"-Dmaven.repo.local={M2}", "-f", os.path.join(d, "pom.xml"),
                                "dependency:resolve"],
                               capture_output=True, text=True,
                               env=dict(os.environ, MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "-Xmx1g")))
        if r.returncode == 0:
            break
        out = r.stdout + r.stderr
        bad = {(g, a, v, t) for g, a, t, v in re.findall(r"([\w.\-]+):([\w.\-]+):(pom|module|jar|aar):([\w.\-]+)", out)}
        bad &= set(todo)
        if not bad:
            if len(todo) == 1:
                bad = set(todo)
            else:  # unparsed failure: split the batch
                half = len(todo) // 2
                failed |= mvn_fetch(todo[:half])
                todo = todo[half:]
                continue
        failed |= bad
        todo = [c for c in todo if c not in bad]
    return failed


class Repo:
    """Reads POMs (with parents, BOM imports, properties) and .module files from ~/.m2."""

    def __init__(self):
        self.models, self.absent = {}, set()

    def pom_xml(self, g, a, v):
        p = path(g, a, v, "pom")
        if not os.path.exists(p):
            raise Missing((g, a, v, "pom"))
        root = ET.parse(p).getroot()
        for e in root.iter():
            e.tag = e.tag.split("}")[-1]
        return root

    def model(self, g, a, v):
        key = (g, a, v)
        if key in self.models:
            return self.models[key]
        x = self.pom_xml(g, a, v)
        def t(e, n, d=None):
            s = e.findtext(n)
            return s.strip() if s is not None else d
        props, mgmt = {}, {}
        par = x.find("parent")
        if par is not None:
            pm = self.model(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
            props.update(pm["props"]); mgmt.update(pm["mgmt"])
            g = t(x, "groupId", pm["g"]); v = t(x, "version", pm["v"])
            props.update({"project.parent.version": pm["v"], "project.parent.groupId": pm["g"]})
        props.update({"project.groupId": g, "project.artifactId": a, "project.version": v,
                      "pom.version": v, "version": v, "groupId": g})
        for e in (x.find("properties") if x.find("properties") is not None else []):
            props[e.tag] = (e.text or "").strip()

        def interp(s, depth=0):
            if s is None or "${" not in s or depth > 10:
                return s
            return interp(re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s), depth + 1)

        def deps(parent):
            out = []
            for d in parent.findall("dependency") if parent is not None else []:
                out.append(dict(g=interp(t(d, "groupId")), a=interp(t(d, "artifactId")), v=interp(t(d, "version", "")),
                                scope=interp(t(d, "scope", "compile")), type=interp(t(d, "type", "jar")),
                                classifier=interp(t(d, "classifier", "")), optional=interp(t(d, "optional", "false")) == "true",
                                excl=[(interp(t(e, "groupId", "*")), interp(t(e, "artifactId", "*")))
                                      for e in d.findall("exclusions/exclusion")]))
            return out

        for d in deps(x.find("dependencyManagement/dependencies")):
            if d["scope"] == "import":
                bom = self.model(d["g"], d["a"], strip_range(d["v"]))
                for k, val in bom["mgmt"].items():
                    mgmt.setdefault(k, val)
            else:
                mgmt[(d["g"], d["a"])] = d
        out = []
        for d in deps(x.find("dependencies")):
            m = mgmt.get((d["g"], d["a"]), {})
            d["v"] = d["v"] or m.get("v", "")
            if d["scope"] == "compile" and m.get("scope"):
                d["scope"] = m["scope"]
            d["excl"] = d["excl"] or m.get("excl", [])
            out.append(d)
        text = open(path(g, a, v, "pom"), encoding="utf-8", errors="replace").read()
        m = dict(g=g, v=v, props=props, mgmt=mgmt, deps=out,
                 packaging=interp(t(x, "packaging", "jar")), gradle="published-with-gradle-metadata" in text)
        self.models[key] = m
        return m

    def module(self, g, a, v):
        """The .module JSON, or None. Raises Missing when it should exist but is not fetched yet."""
        if not self.model(g, a, v)["gradle"] or (g, a, v, "module") in self.absent:
            return None
        p = path(g, a, v, "module")
        if not os.path.exists(p):
            raise Missing((g, a, v, "module"))
        return json.load(open(p))


def strip_range(v):
    m = re.match(r"^[\[(]\s*([^,\])]*)\s*(,.*)?[\])]$", v or "")
    return m.group(1).strip() if m else v


def variant(mod, platform):
    """The runtime variant of a .module for a platform type ('androidJvm' / 'jvm')."""
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") == "java-runtime" and at.get("org.gradle.category", "library") == "library" \
                and at.get("org.jetbrains.kotlin.platform.type", platform) == platform:
            return var
    return None


def excluded(g, a, excl):
    return any(fnmatch.fnmatch(g, eg) and fnmatch.fnmatch(a, ea) for eg, ea in excl)


class Resolver:
    def __init__(self, repo, seed_versions, pins, flavors):
        self.repo, self.seed_versions, self.pins, self.flavors = repo, seed_versions, pins, flavors
        self.want, self.why, self.missing, self.unserved, self.warned = {}, {}, {}, set(), set()

    def bump(self, ga, v, by="seed"):
        v = strip_range(v)
        if not v:
            return
        if ga in self.flavors:
            v = re.sub(r"-(jre|android)$", "", v) + self.flavors[ga]
        if ga in self.pins:
            v = self.pins[ga]
        old = self.want.get(ga)
        self.want[ga] = vmax(old, v)
        if self.want[ga] != old:
            self.changed, self.why[ga] = True, by

    def node(self, g, a, v):
        """-> ('redirect', (g, a, v)) | ('lib', deps, constraints, packaging)."""
        if (g, a, v, "pom") in self.unserved and not a.endswith(("-android", "-jvm")):
            # a multiplatform root that is not served itself: take its -android, else its -jvm artifact
            alt = a + "-android" if (g, a + "-android", v, "pom") not in self.unserved else a + "-jvm"
            return ("redirect", (g, alt, v))
        m = self.repo.model(g, a, v)
        mod = self.repo.module(g, a, v)
        var = mod and (variant(mod, "androidJvm") or variant(mod, "jvm"))
        if var and "available-at" in var:
            at = var["available-at"]
            return ("redirect", (at["group"], at["module"], at["version"]))
        cons = [(c["group"], c["module"], c.get("version", {}).get("requires") or c.get("version", {}).get("strictly", ""))
                for c in (var or {}).get("dependencyConstraints", [])]
        if var:  # a variant with no files only forwards to its dependencies (JetBrains' androidx stand-ins)
            files = [f["name"] for f in var.get("files", [])]
            pk = "aar" if any(f.endswith(".aar") for f in files) else "jar" if files else "pom"
        else:
            pk = m["packaging"] if m["packaging"] in ("aar", "pom") else "jar"
        if var:  # Gradle's own dependencies name multiplatform roots where the POM names -jvm artifacts
            pomv = {(d["g"], d["a"]): d["v"] for d in m["deps"] + list(m["mgmt"].values())}  # versions a BOM gives
            deps = [dict(g=d["group"], a=d["module"], excl=[(e.get("group", "*"), e.get("module", "*")) for e in d.get("excludes", [])],
                         v=d.get("version", {}).get("strictly") or d.get("version", {}).get("requires")
                         or pomv.get((d["group"], d["module"]), ""))
                    for d in var.get("dependencies", [])
                    if d.get("attributes", {}).get("org.gradle.category", "library") == "library"]  # no BOMs
        else:
            deps = [d for d in m["deps"] if d["scope"] in ("compile", "runtime") and not d["optional"]
                    and d["type"] not in ("test-jar", "pom") and not d["classifier"]]
        return ("lib", deps, cons, pk)

    def walk(self, seeds):
        """One pass over the graph at the current wanted versions. Returns {ga: packaging}, constraints."""
        seen, reach, cons = set(), {}, []
        stack = [((g, a), frozenset(ex), (g, a)) for (g, a), ex in reversed(seeds)]
        for ga, _ in seeds:
            self.bump(ga, self.seed_versions[ga])
        while stack:
            ga, ex, seed = stack.pop()
            if (ga, ex) in seen:
                continue
            seen.add((ga, ex))
            try:
                n = self.node(*ga, self.want[ga])
            except Missing as e:
                self.missing.setdefault(e.args[0], set()).add(seed); continue
            if n[0] == "redirect":
                tg, ta, tv = n[1]
                reach[ga] = "root"  # kept so that constraints and alignment reach it; not written
                self.bump((tg, ta), tv, ":".join(ga))
                stack.append(((tg, ta), ex, seed)); continue
            _, deps, c, pk = n
            reach[ga] = pk
            cons += [x + (f"{ga[0]}:{ga[1]}:{self.want[ga]}",) for x in c]
            for d in reversed(deps):
                if not d["v"] and (ga, d["a"]) not in self.warned:
                    self.warned.add((ga, d["a"]))
                    print(f"warning: {ga[0]}:{ga[1]} names {d['g']}:{d['a']} without a version", file=sys.stderr)
                if not d["v"] or excluded(d["g"], d["a"], ex):
                    continue
                self.bump((d["g"], d["a"]), d["v"], f"{ga[0]}:{ga[1]}:{self.want[ga]}")
                stack.append(((d["g"], d["a"]), ex | frozenset(d["excl"]), seed))
        return reach, cons

    def align(self, reach, cons):
        for g, a, v, by in cons:
            if (g, a) in reach and v:
                self.bump((g, a), v, by + " (constraint)")
        fams = {}
        for g, a in reach:
            for i, (gre, are) in enumerate(ALIGN):
                if re.fullmatch(gre, g) and re.fullmatch(are, a):
                    fams.setdefault((i, g), []).append((g, a)); break
        for members in fams.values():
            top = max(members, key=lambda ga: vkey_items(self.want[ga]))
            for ga in members:
                if vcmp(self.want[ga], self.want[top]) < 0:
                    self.bump(ga, self.want[top], f"alignment with {':'.join(top)}")

    def resolve(self, seeds):
        """Iterate walk/fetch/align until closed. Drops seeds whose closure needs an unserved artifact."""
        seeds, dropped = list(seeds), []
        while True:
            self.changed, self.missing = False, {}
            reach, cons = self.walk(seeds)
            if self.missing:
                todo = set(self.missing) - self.unserved
                for c in mvn_fetch(todo) if todo else ():
                    (self.repo.absent if c[3] == "module" else self.unserved).add(c)
                bad = {}
                for c in set(self.missing) & self.unserved:
                    g, a, v, _ = c
                    root = re.sub(r"-(android|jvm)$", "", a)
                    if a == root or (a.endswith("-android") and (g, root, v, "pom") in self.unserved):
                        continue  # the next walk tries the root's -android, then its -jvm artifact
                    name = f"{g}:{root}:{v} (nor -android, -jvm)" if (g, root, v, "pom") in self.unserved else f"{g}:{a}:{v}"
                    for s in self.missing[c]:
                        bad.setdefault(s, []).append(name)
                for s, need in sorted(bad.items()):
                    dropped.append((":".join(s), sorted(need)))
                seeds = [s for s in seeds if s[0] not in bad]
                continue
            self.align(reach, cons)
            if not self.changed:
                return reach, seeds, dropped


def read_seeds(fn):
    main, test, pins, flavors, seeds_v = [], [], {}, {}, {}
    for line in open(fn):
        line = line.split("#")[0].strip()
        if not line:
            continue
        words = line.split()
        kind = words.pop(0) if words[0] in ("test", "pin") else "main"
        g, a, v = words[0].split(":")
        ex = [tuple((w[8:] + ":*").split(":")[:2]) for w in words[1:] if w.startswith("exclude=")]
        if kind == "pin":
            pins[(g, a)] = v; continue
        m = re.search(r"-(jre|android)$", v)
        if m:
            flavors[(g, a)] = m.group(0)
        seeds_v[(g, a)] = v if (g, a) not in seeds_v else vmax(seeds_v[(g, a)], v)
        (test if kind == "test" else main).append(((g, a), ex))
    return main, test, seeds_v, pins, flavors


def dep_xml(g, a, v, pk, scope):
    return (f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            + (f"<type>{pk}</type>" if pk != "jar" else "") + (f"<scope>{scope}</scope>" if scope else "")
            + EXCL_ALL + "</dependency>")


def rewrite(pom, tag, lines):
    text = open(pom).read()
    m = re.search(rf"^([ \t]*)<!-- {tag}:begin -->.*?<!-- {tag}:end -->", text, re.S | re.M)
    if not m:
        sys.exit(f"{pom}: no <!-- {tag}:begin --> ... <!-- {tag}:end --> region")
    ind = m.group(1)
    body = "".join(f"{ind}{l}\n" for l in lines)
    text = text[:m.start()] + f"{ind}<!-- {tag}:begin -->\n{body}{ind}<!-- {tag}:end -->" + text[m.end():]
    open(pom, "w").write(text)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser()
    ap.add_argument("--seeds", default=os.path.join(here, "seeds.txt"))
    ap.add_argument("--pom", default=os.path.join(here, "..", "..", "pom.xml"))
    args = ap.parse_args()
    t0 = time.time()
    main_seeds, test_seeds, seeds_v, pins, flavors = read_seeds(args.seeds)
    r = Resolver(Repo(), seeds_v, pins, flavors)
    _, main_seeds, dropped = r.resolve(main_seeds)  # main alone first, to see what test seeds raise
    main_want = dict(r.want)
    reach_all, seeds, dropped_t = r.resolve(main_seeds + test_seeds)
    dropped += dropped_t
    want = r.want
    reach_main, _ = r.walk([s for s in seeds if s in main_seeds])  # main closure at the final versions
    main_reach = {ga: p for ga, p in reach_all.items() if ga in reach_main}
    test_reach = {ga: p for ga, p in reach_all.items() if ga not in reach_main}
    # verify packaging by downloading the artifacts themselves; flip jar<->aar once if one is not there
    pk = {ga: p for ga, p in reach_all.items() if p in ("jar", "aar")}
    failed, errors = mvn_fetch((g, a, want[(g, a)], p) for (g, a), p in pk.items()), 0
    for g, a, v, p in sorted(failed):
        other = "aar" if p == "jar" else "jar"
        if not mvn_fetch([(g, a, v, other)]):
            pk[(g, a)] = other
        else:
            errors += 1
            print(f"ERROR: {g}:{a}:{v} is served neither as jar nor as aar", file=sys.stderr)
    for name, reach, scope in (("deps", main_reach, None), ("testdeps", test_reach, "test")):
        lines = [dep_xml(g, a, want[(g, a)], pk[(g, a)], scope) for (g, a) in sorted(reach) if (g, a) in pk]
        rewrite(args.pom, name, lines)
        print(f"{name}: {len(lines)} artifacts ({sum('<type>aar' in l for l in lines)} aar)")
    # report what rules moved
    seeds_all = {ga for ga, _ in main_seeds + test_seeds}
    for ga in sorted(seeds_all & set(reach_all)):
        if vcmp(want[ga], seeds_v[ga]) != 0:
            print(f"note: seed {':'.join(ga)} {seeds_v[ga]} -> {want[ga]} (by {r.why.get(ga)})")
    for ga in sorted(set(main_reach) & set(main_want)):
        if ga in pk and main_want[ga] != want[ga]:
            print(f"note: test seeds raise {':'.join(ga)} {main_want[ga]} -> {want[ga]} (by {r.why.get(ga)})")
    groups = {}
    for (g, a) in pk:
        if g.startswith("androidx."):
            groups.setdefault(g, set()).add(want[(g, a)])
    for g, vs in sorted(groups.items()):
        if len(vs) > 1:
            print(f"note: androidx group {g} keeps versions {', '.join(sorted(vs, key=vkey_items))} (no constraint ties them)")
    for g, a in sorted(pk):
        if a.endswith("-jvm") and (g, a[:-4] + "-android") in pk:
            print(f"note: both {g}:{a} and {a[:-4]}-android are in the closure")
    for s, need in dropped:
        print(f"DROPPED seed {s}: not served: {', '.join(need)}")
    print(f"done in {time.time() - t0:.0f} s")
    sys.exit(1 if errors else 0)


if __name__ == "__main__":
    main()
